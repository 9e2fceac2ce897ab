/*
 * Hosts the stock-search result pages in a ScrollableViewPager with a TabStripView above it, one
 * page per title in the seller_stock_search_tab_title array. onCreate builds the pager adapter on
 * the child fragment manager and loads the titles. onCreateView then wires the pager and the
 * strip, gives the adapter one BaseEntity per title, and selects tab 0. The pager and the strip
 * are kept in step both ways: onPageSelected moves the strip, and TabSwitchListener moves the
 * pager when a tab is chosen.
 */
package com.dalnovex.marketseller.stockSearch;

import android.graphics.Color;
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

public class StockSearchViewPageFragment extends BaseEmptyFragment implements ViewPager.OnPageChangeListener {
    protected static final String TAG = StockSearchViewPageFragment.class.getSimpleName();

    @Override
    protected String getPageName() {
        return TAG;
    }

    private View rootView;
    private TabStripView tabStrip;
    ScrollableViewPager viewPager;

    private String[] tabTitles;
    private StockSearchViewPagerAdapter pagerAdapter;

    private TabStripView.OnSwitchListener tabSwitchListener = new TabSwitchListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, because initToolbar attaches it to the pager and
        // fillTabs fills it.
        pagerAdapter = new StockSearchViewPagerAdapter(getChildFragmentManager());
        tabTitles = getResources().getStringArray(R.array.seller_stock_search_tab_title);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_seller_stock_search_viewpage_layout, container, false);
        initToolbar();
        return rootView;
    }

    private void initToolbar() {
        tabStrip = (TabStripView) rootView.findViewById(R.id.tab_strip_view);
        viewPager = (ScrollableViewPager) rootView.findViewById(R.id.scrollable_viewpager);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setScanScroll(true);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);

        tabStrip.setOnSwitchListener(tabSwitchListener);

        // fillTabs gives the adapter its pages and setupTabs gives the strip its labels; each does
        // nothing when the title array is empty, leaving the pager with zero pages.
        fillTabs();
        setupTabs(tabTitles);
        int tabIndex = 0;
        selectTab(tabIndex);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void fillTabs() {
        if (tabTitles != null && tabTitles.length > 0) {
            ArrayList<BaseEntity> items = new ArrayList<>();
            for (int i = 0; i < tabTitles.length; i++) {
                BaseEntity item = new BaseEntity();
                // Each item's id is its index, later passed to its page as fragment_index.
                item.setId(i);
                item.setTitle(tabTitles[i]);
                items.add(item);
            }
            pagerAdapter.setItems(items);
        }
    }

    private void selectTab(int position) {
        tabStrip.setSelectedIndex(position);
    }

    private void setupTabs(String[] tabs) {
        if (tabs != null && tabs.length > 0) {
            tabStrip.setTabs(tabs);
            int bgColor = Color.rgb(245, 245, 245);
            tabStrip.setTabStripViewColor(bgColor);
            tabStrip.setStripHeight(0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public class StockSearchViewPagerAdapter extends FixedFragmentStatePagerAdapter {

        private ArrayList<BaseEntity> items;

        public StockSearchViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setItems(ArrayList<BaseEntity> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            // Every page's args get its index, but only the goods page at position 1 receives
            // them, together with type 2. Position 0 and any position from 2 up get a new supplier
            // page.
            args.putInt("fragment_index", items.get(position).getId());
            if (position == 0) {
                return StockSearchSupplierFragment.createInstance();
            } else if (position == 1) {
                Fragment goods = StockSearchGoodsFragment.newInstance();
                args.putInt("type", 2);
                goods.setArguments(args);
                return goods;
            } else {
                return StockSearchSupplierFragment.createInstance();
            }

        }

        @Override
        public int getCount() {
            // Zero until setItems runs, so the pager has no pages before fillTabs.
            return items == null ? 0 : items.size();
        }
    }
}
