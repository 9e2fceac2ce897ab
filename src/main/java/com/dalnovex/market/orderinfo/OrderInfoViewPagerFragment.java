/*
 * Shows the order tabs as a pager with a tab strip. onCreate builds the pager adapter on the child
 * fragment manager, loads the tab titles from resources and reads stateFlag from the arguments.
 * onCreateView wires the views so each side drives the other: a tab click moves the pager without
 * animation, and a page change selects the matching tab. fillTabs turns each title into an entity
 * whose id is its index. The adapter then creates one OrderInfoFragment per position, each with a
 * fixed stateType. onViewCreated posts OrderInfoViewPagerSelectRunnable to the handler, which runs
 * after the current message finishes.
 */
package com.dalnovex.market.orderinfo;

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
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.ScrollableViewPager;
import com.dalnovex.market.ui.widget.TabStripView;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class OrderInfoViewPagerFragment extends BaseEmptyFragment implements
        ViewPager.OnPageChangeListener {

    /**
     * Debug tag for this fragment
     */
    protected static final String TAG = OrderInfoViewPagerFragment.class.getSimpleName();

    ScrollableViewPager viewPager;
    private TabStripView tabStrip;

    private MainViewPagerAdapter pagerAdapter;
    private View rootView;
    private TextView titleView;
    private ImageButton backButton;
    private String[] titles;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child fragment manager keeps the per-tab list fragments nested inside this fragment,
        // with lifetimes tied to it. The titles must be loaded here, before onCreateView, because
        // setTabTitles and fillTabs read them there.
        pagerAdapter = new MainViewPagerAdapter(getChildFragmentManager());
        titles = getResources().getStringArray(R.array.order_info_titles);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when "stateFlag" is missing, and stateFlag also stays 0 when there
            // are no arguments at all.
            stateFlag = bundle.getInt("stateFlag");
        }
    }

    int stateFlag;
    private TabStripView.OnSwitchListener switchListener = new TabStripView.OnSwitchListener() {

        @Override
        public void onTabSelected(int index) {
            // A tab callback that arrives before initToolbar has bound the pager is dropped.
            if (viewPager == null) {
                return;
            }
            // Passing false jumps straight to the page without a smooth scroll. selectTab then
            // updates the strip explicitly, in case no page-change callback follows.
            viewPager.setCurrentItem(index, false);
            selectTab(index);

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_order_info_viewpager_layout, container, false);
        initToolbar();
        // This call must come after initToolbar, because tabStrip is assigned there.
        setTabTitles(titles);

        return rootView;
    }

    private void initToolbar() {
        backButton = (ImageButton) rootView.findViewById(R.id.common_back);
        titleView = (TextView) rootView.findViewById(R.id.common_title);
        titleView.setText("我的订单");
        titleView.setVisibility(View.VISIBLE);
        tabStrip = (TabStripView) rootView.findViewById(R.id.tab_strip_view);
        viewPager = (ScrollableViewPager) rootView.findViewById(R.id.scrollable_viewpager);
        // A limit of 2 keeps up to two pages alive on each side of the current one. With page 2
        // selected, pages 0 through 4 all stay alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setScanScroll(true);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setOnSwitchListener(switchListener);
        backButton.setOnClickListener(new OrderInfoViewPagerBackListener(this));
        // setAdapter runs first while the adapter still reports 0 pages. fillTabs then supplies
        // the items and notifies the adapter.
        fillTabs();
    }

    private void fillTabs() {
        if (titles != null && titles.length > 0) {
            ArrayList<BaseEntity> list = new ArrayList<BaseEntity>();
            for (int i = 0; i < titles.length; i++) {
                BaseEntity model = new BaseEntity();
                // The id is the title's index, so position and id match.
                model.setId(i);
                model.setTitle(titles[i]);
                list.add(model);

            }
            pagerAdapter.setItems(list);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getHandler().post(new OrderInfoViewPagerSelectRunnable(this));
        showStatus(4);

    }

    /**
     * Builds the tab pages from the BaseEntity list. getCount returns 0 until setItems is called,
     * so getItem is never reached with a null list.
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
        public Fragment getItem(int pos) {
            Bundle bundle = new Bundle();
            bundle.putInt("fragment_index", items.get(pos).getId());

            // Positions 0 to 4 map to "", "state_new", "state_send", "state_notakes" and
            // "state_noeval"; any other position falls back to "". For example, position 3 creates
            // a fragment that lists and filters on "state_notakes".
            return pos == 0 ? OrderInfoFragment.newInstance("") : (pos == 1 ? OrderInfoFragment.newInstance("state_new") : (pos == 2 ? OrderInfoFragment
                    .newInstance("state_send") : (pos == 3 ? OrderInfoFragment.newInstance("state_notakes") : pos == 4 ? OrderInfoFragment.newInstance("state_noeval") : OrderInfoFragment.newInstance("")
                    )));
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }
    }

    @Override
    public void onPageScrolled(int position, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe selects the matching tab, which keeps the strip in step with the pager.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    void selectTab(int pos) {
        tabStrip.setSelectedIndex(pos);
    }

    private void setTabTitles(String[] titles) {
        if (titles != null && titles.length > 0) {
            tabStrip.setTabs(titles);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
