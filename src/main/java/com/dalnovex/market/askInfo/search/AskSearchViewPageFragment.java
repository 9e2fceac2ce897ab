/*
 * Tab host for the ask-info search. The tab titles come from a string array, each title becomes a
 * BaseEntity page in a state pager adapter, and the TabStripView and ScrollableViewPager are kept
 * in step. Page changes move the tab highlight through onPageSelected, and tab switches go through
 * TabSelectListener. The first two pages receive this fragment's arguments, so keywords passed in
 * reach the child fragments.
 */
package com.dalnovex.market.askInfo.search;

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

public class AskSearchViewPageFragment extends BaseEmptyFragment implements ViewPager.OnPageChangeListener {

    protected static final String TAG = AskSearchViewPageFragment.class
            .getSimpleName();


    @Override
    protected String getPageName() {
        return TAG;
    }

    private View rootView;
    private StockSearchViewPagerAdapter pagerAdapter;
    private String[] titles; // 标题数组

    private TabStripView tabStripView;

    ScrollableViewPager viewPager;


    public AskSearchViewPageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the adapter and the titles are created in onCreate, before onCreateView, because
        // initToolbar needs them; the child fragment manager ties the pages to this fragment.
        pagerAdapter = new StockSearchViewPagerAdapter(getChildFragmentManager());
        titles = getResources().getStringArray(R.array.askinfo_search_title);

        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_seller_stock_search_viewpage_layout, container,
                false);

        initToolbar();

        return rootView;
    }

    private void initToolbar() {

        tabStripView = (TabStripView) rootView.findViewById(R.id.tab_strip_view);

        viewPager = (ScrollableViewPager) rootView.findViewById(R.id.scrollable_viewpager);
        // Keeps up to two pages on each side of the current one alive, so neighbouring search
        // pages are not recreated when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setScanScroll(true);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);
        tabStripView.setOnSwitchListener(tabSwitchListener);

        // The adapter is attached before populateAdapter fills it; setEntities then notifies the
        // pager of the new page count.
        populateAdapter();
        setTabTitles(titles);

        tabStripView.setSelectedIndex(0);
    }

    private TabStripView.OnSwitchListener tabSwitchListener = new TabSelectListener(this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Creates one entity per title, with its index as id; with no titles the adapter keeps a null
     * list and reports zero pages.
     */
    private void populateAdapter() {

        if (titles != null && titles.length > 0) {
            ArrayList<BaseEntity> entities = new ArrayList<>();

            for (int i = 0; i < titles.length; i++) {
                BaseEntity baseEntity = new BaseEntity();
                baseEntity.setId(i);
                baseEntity.setTitle(titles[i]);
                entities.add(baseEntity);
            }

            pagerAdapter.setEntities(entities);
        }
    }

    private void selectTab(int tabId) {
        tabStripView.setSelectedIndex(tabId);
    }


    private void setTabTitles(String[] titles) {

        if (titles != null && titles.length > 0) {
            tabStripView.setTabs(titles);
            tabStripView.setTabStripViewColor(Color.rgb(245, 245, 245));
            tabStripView.setStripHeight(0);
        }

    }

    public class StockSearchViewPagerAdapter extends FixedFragmentStatePagerAdapter {

        private ArrayList<BaseEntity> entities;

        public StockSearchViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setEntities(ArrayList<BaseEntity> entities) {
            this.entities = entities;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // Position 0 is the offer search and position 1 the need search, both built with the
            // outer fragment's arguments; any further position gets an offer fragment without
            // arguments.
            bundle.putInt("fragment_index", entities.get(position).getId());
            if (position == 0)
                return AskSearchOfferFragment.newInstanceWithArgs(getArguments());
            else if (position == 1)
                return AskSearchNeedFragment.newInstance(getArguments());
            else
                return AskSearchOfferFragment.newInstance();
        }

        @Override
        public int getCount() {
            // Returns zero until setEntities has run.
            return entities == null ? 0 : entities.size();
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step when the user swipes between pages.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
