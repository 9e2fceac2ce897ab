/*
 * Shows the seller's order tabs: a TabStripView above a ScrollableViewPager. Tab titles come from
 * a string array and are turned into one BaseEntity per title. MainViewPagerAdapter maps each page
 * position to a list fragment with its own state key. Swiping the pager updates the strip through
 * onPageSelected, and strip switches are handled by SellerOrderInfoTabSelectListener. The
 * stateFlag argument is kept in initialState, which is package-visible for same-package helpers.
 */
package com.dalnovex.marketseller.sellerOrder;

import android.os.Bundle;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.orderinfo.OrderInfoFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.ScrollableViewPager;
import com.dalnovex.market.ui.widget.TabStripView;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class SellerOrderInfoViewPagerFragment extends BaseEmptyFragment implements ViewPager.OnPageChangeListener {

    protected static final String TAG = SellerOrderInfoViewPagerFragment.class.getSimpleName();


    @Override
    protected String getPageName() {
        return TAG;
    }

    private View rootView;

    private ImageButton backButton;
    private TextView titleText;

    private TabStripView tabStrip;

    ScrollableViewPager viewPager;

    private MainViewPagerAdapter pagerAdapter;

    //初始化显示的item信息
    int initialState;
    /**
     * initialState stays 0 when there are no arguments, and also when stateFlag is missing from
     * them, because getInt then returns 0.
     */
    private String[] titles;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        pagerAdapter = new MainViewPagerAdapter(getChildFragmentManager());

        // Loaded in onCreate because onCreateView needs titles for both loadTabs and setupTabs.
        titles = getResources().getStringArray(R.array.seller_order_info_titles);

        Bundle args = getArguments();
        if (args != null) {
            initialState = args.getInt("stateFlag");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_order_info_viewpager_layout, container, false);
        // initToolbar sets the pager items through loadTabs before setupTabs gives the strip its
        // tab labels; both use the same titles.
        initToolbar();
        setupTabs(titles);
        return rootView;
    }

    private void initToolbar() {
        backButton = (ImageButton) rootView.findViewById(R.id.common_back);
        titleText = (TextView) rootView.findViewById(R.id.common_title);
        titleText.setText("订单管理");
        titleText.setVisibility(View.VISIBLE);

        tabStrip = (TabStripView) rootView.findViewById(R.id.tab_strip_view);

        viewPager = (ScrollableViewPager) rootView.findViewById(R.id.scrollable_viewpager);
        // Keeps up to two pages on each side of the current one alive, so their list fragments
        // keep receiving bus events.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setScanScroll(true);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);

        tabStrip.setOnSwitchListener(switchListener);
        // switchListener is already non-null here, since field initializers run when the fragment
        // is constructed.
        backButton.setOnClickListener(new SellerOrderInfoViewPagerBackListener(this));

        //加载标签
        loadTabs();
    }

    private void loadTabs() {
        // Each entity's id is its position. As a result, the page count always equals the number
        // of titles.
        if (null != titles && titles.length > 0) {
            ArrayList<BaseEntity> list = new ArrayList<BaseEntity>();
            for (int i = 0; i < titles.length; i++) {
                BaseEntity baseEntity = new BaseEntity();
                baseEntity.setId(i);
                baseEntity.setTitle(titles[i]);
                list.add(baseEntity);
            }
            pagerAdapter.setItems(list);

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted so that the selection runs after onViewCreated returns and the pager has its
        // items.
        getHandler().post(new SellerOrderInfoViewPagerSelectRunnable(this));
        showStatus(4);
    }

    /**
     * 标签之间的关系
     */
    private TabStripView.OnSwitchListener switchListener = new SellerOrderInfoTabSelectListener(this);

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    void selectTab(int tabIndex) {
        tabStrip.setSelectedIndex(tabIndex);
    }

    private void setupTabs(String[] titles) {
        if (null != titles && titles.length > 0) {
            tabStrip.setTabs(titles);
        }
    }


    /**
     * Builds a fresh list fragment for each position and reports one page per item set by
     * setItems.
     */
    public class MainViewPagerAdapter extends FixedFragmentStatePagerAdapter {

        private ArrayList<BaseEntity> items;

        public MainViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setItems(ArrayList<BaseEntity> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("fragment_index", items.get(position).getId());
            // Positions 0 to 5 map to "", "state_new", "state_payed", "state_send", "state_noeval"
            // and "state_cancle". Any higher position gets an OrderInfoFragment. The distinct keys
            // are what let onSellerOrderInfoList ignore replies meant for other tabs.
            return position == 0 ? SellerOrderInfoFragment.newInstance("")
                    : ((position == 1) ? SellerOrderInfoFragment.newInstance("state_new")
                    : ((position == 2) ? SellerOrderInfoFragment.newInstance("state_payed")
                    : ((position == 3) ? SellerOrderInfoFragment.newInstance("state_send")
                    : position == 4 ? SellerOrderInfoFragment.newInstance("state_noeval")
                    : position == 5 ? SellerOrderInfoFragment.newInstance("state_cancle")
                    : OrderInfoFragment.newInstance("")))
            );
        }

        @Override
        public int getCount() {
            // There are zero pages until setItems runs, so getItem is never called with null
            // items.
            return null == items ? 0 : items.size();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
