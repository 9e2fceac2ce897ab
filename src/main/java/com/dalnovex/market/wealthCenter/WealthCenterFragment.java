/*
 * Shows the wallet as a tabbed pager. onCreate builds the pager adapter on the child fragment
 * manager and reads the tab titles from a string array resource. onCreateView inflates the shared
 * pager layout, wires the tab strip and pager, and gives the adapter one entity per title, which
 * sets the page count. Page 1 is an earnings fragment and every other position gets a coin
 * fragment. Swiping calls onPageSelected to move the tab strip's selection, while tab switches go
 * to a WealthCenterTabListener that holds this fragment.
 */
package com.dalnovex.market.wealthCenter;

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
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

/**
 * 我的钱包fragment
 */
public class WealthCenterFragment extends BaseEmptyFragment implements ViewPager.OnPageChangeListener {

    protected static final String TAG = WealthCenterFragment.class.getSimpleName();
    private View rootView;
    private String[] tabTitles;
    /**
     * Assigned in initToolbar, so it stays null until onCreateView has run.
     */
    ScrollableViewPager viewPager;
    private WealthCenterAdapter adapter;
    private TabStripView tabStrip;
    /**
     * Built by the field initializer, so it exists before any view; initToolbar attaches it.
     */
    private TabStripView.OnSwitchListener switchListener = new WealthCenterTabListener(this);

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter starts without entities, so the pager has zero pages until loadTabEntities
        // runs.
        adapter = new WealthCenterAdapter(getChildFragmentManager());
        // Read once per instance and reused when the view is rebuilt.
        tabTitles = getResources().getStringArray(R.array.wealth_center_tab_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Uses the same pager layout as RecordsFragment, so the view ids looked up in initToolbar
        // match.
        rootView = inflater.inflate(R.layout.fragment_mine_records_viewpager_layout, container, false);
        // Must come before setTabTitles, which dereferences the tabStrip assigned here.
        initToolbar();
        setTabTitles(tabTitles);
        return rootView;
    }

    private void initToolbar() {
        tabStrip = (TabStripView) rootView.findViewById(R.id.tab_strip_view);
        viewPager = (ScrollableViewPager) rootView.findViewById(R.id.scrollable_viewpager);
        // Keeps pages within two positions of the current one alive while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setScanScroll(true);
        viewPager.setOnPageChangeListener(this);
        // Attached before loadTabEntities so the notify in setEntities reaches a bound pager.
        viewPager.setAdapter(adapter);
        tabStrip.setOnSwitchListener(switchListener);
        loadTabEntities();
    }

    private void loadTabEntities() {
        // A missing or empty title array leaves entities null, which gives zero pages.
        if (tabTitles != null && tabTitles.length > 0) {
            ArrayList<BaseEntity> list = new ArrayList<BaseEntity>();
            for (int i = 0; i < tabTitles.length; i++) {
                BaseEntity entity = new BaseEntity();
                // The id is the tab index: titles [A, B] give ids 0 and 1.
                entity.setId(i);
                entity.setTitle(tabTitles[i]);
                list.add(entity);
            }
            adapter.setEntities(list);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showStatus(4);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the strip's selection in step with the swiped page.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void selectTab(int tabIndex) {
        tabStrip.setSelectedIndex(tabIndex);
    }

    private void setTabTitles(String[] tabTitles) {
        if (tabTitles != null && tabTitles.length > 0) {
            tabStrip.setTabs(tabTitles);
        }
    }

    public class WealthCenterAdapter extends FixedFragmentStatePagerAdapter {

        private ArrayList<BaseEntity> entities;

        public WealthCenterAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setEntities(ArrayList<BaseEntity> entities) {
            this.entities = entities;
            // Stores the list reference and notifies the pager so it recounts.
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the coin page and 1 the earnings page. Any other position, for
            // example 2 with three titles, gives another coin page.
            if (position == 0)
                return WealthCenterMineCoinFragment.newInstance();
            else if (position == 1)
                return WealthCenterMineEarningsFragment.newInstance();
            else return WealthCenterMineCoinFragment.newInstance();
        }

        @Override
        public int getCount() {
            // Zero until setEntities has been called with a list.
            return entities == null ? 0 : entities.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
