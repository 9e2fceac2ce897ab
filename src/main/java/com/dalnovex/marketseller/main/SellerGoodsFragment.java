/*
 * Shows the seller goods page as two swipeable pages, issue goods and my goods, under a tab strip.
 * onCreate reads the tab titles from a string array resource. onCreateView builds both page
 * fragments and binds the pager through an adapter on the child fragment manager, and
 * onViewCreated then puts the titles on the strip. Swipes in the pager move the strip's selection
 * through onPageSelected, while switches on the strip go to SellerGoodsTabListener.
 */
package com.dalnovex.marketseller.main;

import android.os.Bundle;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.ScrollableViewPager;
import com.dalnovex.market.ui.widget.TabStripView;
import com.dalnovex.marketseller.goods.SellerIssueGoodsFragment;
import com.dalnovex.marketseller.goods.SellerMyGoodsFragment;

public class SellerGoodsFragment extends BaseEmptyFragment implements
        ViewPager.OnPageChangeListener  {
    protected static final String TAG = SellerGoodsFragment.class.getSimpleName();

    @Override
    protected String getPageName() {
        return TAG;
    }

    private View rootView;

    public static Fragment initToolbar() {
        return new SellerGoodsFragment();
    }


    private String[] tabTitles;

    private TabStripView tabStrip;

    /**
     * This listener is created with the fragment, before any view exists, and is set on the strip
     * in initViews.
     */
    private TabStripView.OnSwitchListener tabListener = new SellerGoodsTabListener(this);


    ScrollableViewPager viewPager;


    /**
     * pages is filled in initViews, and the adapter reads it on every call, so initViews must run
     * before the pager asks for a page.
     */
    Fragment[] pages;

    public SellerGoodsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
        tabTitles = getResources().getStringArray(R.array.seller_goods_tab_title);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_seller_goods_layout, container, false);
        initViews();


        return rootView;
    }

    private void initViews(){
        //返回
        rootView.findViewById(R.id.common_back).setOnClickListener(new SellerGoodsBackListener(this));

        // A fresh pair of page fragments is built on each onCreateView, and the index in this
        // array is the pager position: 0 for issue goods and 1 for my goods.
        pages = new Fragment[2];
        pages[0] = SellerIssueGoodsFragment.newInstance();
        pages[1] = SellerMyGoodsFragment.newInstance();

        tabStrip = (TabStripView) rootView.findViewById(R.id.tab_strip_view);
        viewPager = (ScrollableViewPager) rootView.findViewById(R.id.scrollable_viewpager);
        // With only two pages, a limit of 2 keeps both pages alive while either one is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setScanScroll(true);
        viewPager.setOnPageChangeListener(this);
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new SellerGoodsViewPagerAdapter(getChildFragmentManager()));
        tabStrip.setOnSwitchListener(tabListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTabTitles(tabTitles);
    }

    private void setTabTitles(String[] titles) {
        // A null or empty array leaves the strip without tabs instead of calling setTabs.
        if (titles != null && titles.length > 0) {
            tabStrip.setTabs(titles);
        }
    }

    public class SellerGoodsViewPagerAdapter extends FixedFragmentStatePagerAdapter {

        public SellerGoodsViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position is expected to lie between 0 and pages.length minus 1, the range that
            // getCount gives the pager.
            return pages[position];
        }

        @Override
        public int getCount() {
            return pages.length;
        }
    }

    private void selectTab(int page){
        tabStrip.setSelectedIndex(page);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // This keeps the strip in step with swipes: for example, swiping to page 1 selects strip
        // index 1.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }



}
