/*
 * Shows two tabs, the bound-store list and the apple list, in a pager whose tab strip follows the
 * selected page. onCreate reads the tab titles, onCreateView builds the pages and the pager, and
 * onViewCreated then sets the titles on the strip found in onCreateView. The strip's switch
 * listener is built with this fragment.
 */
package com.dalnovex.marketseller.bind;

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

public class SellerOffstoreFragment extends BaseEmptyFragment implements ViewPager.OnPageChangeListener {

    protected static final String TAG = SellerOffstoreFragment.class.getSimpleName();

    @Override
    protected String getPageName() {
        return TAG;
    }

    private View rootView;
    private TabStripView tabStripView;
    ScrollableViewPager viewPager;
    /**
     * Index 0 is the bound-store list and index 1 the apple list. The adapter hands out these same
     * instances, and onPageSelected uses the same indexes for the strip.
     */
    Fragment[] pages;

    private TabStripView.OnSwitchListener switchListener = new TabSelectListener(this);

    private String[] tabTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
        }
        tabTitles = getResources().getStringArray(R.array.seller_offstore_tab_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_seller_goods_layout, container, false
        );
        initToolbar();
        return rootView;
    }

    private void initToolbar() {
        rootView.findViewById(R.id.common_back).setOnClickListener(new OffstoreFinishListener(this));
        pages = new Fragment[]{
                SellerOffstoreBindListFragment.newInstance(),
                SellerOffstoreAppleListFragment.newInstance()
        };
        tabStripView = (TabStripView) rootView.findViewById(R.id.tab_strip_view);
        viewPager = (ScrollableViewPager) rootView.findViewById(R.id.scrollable_viewpager);

        // With only two pages, a limit of 2 keeps both list fragments in place, so switching tabs
        // does not destroy and rebuild either one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setScanScroll(true);
        viewPager.setOnPageChangeListener(SellerOffstoreFragment.this);
        // The child fragment manager is used because the pages live inside this fragment.
        viewPager.setAdapter(new SellerGoodsViewPagerAdapter(getChildFragmentManager()));

        tabStripView.setOnSwitchListener(switchListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyTabs(tabTitles);
    }

    private void applyTabs(String[] tabNames) {
        // A null or empty title array leaves the strip untouched.
        if (tabNames == null || tabNames.length <= 0) return;
        tabStripView.setTabs(tabNames);
    }

    private void selectTab(final int index) {
        tabStripView.setSelectedIndex(index);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the strip's selection in step whenever the pager's page changes.
        selectTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public class SellerGoodsViewPagerAdapter extends FixedFragmentStatePagerAdapter {

        public SellerGoodsViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance rather than creating a new one on each call.
            return pages[position];
        }

        @Override
        public int getCount() {
            return pages.length;
        }
    }
}
