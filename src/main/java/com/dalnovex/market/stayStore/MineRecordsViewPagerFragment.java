/*
 * Hosts the record-list fragments as pages of a ViewPager under a tab strip and keeps the two in
 * step. onCreate builds the pager adapter on the child fragment manager and reads the tab titles
 * from a string-array resource. onCreateView then inflates the layout, wires the pager and tabs,
 * gives the adapter one entity per title and sets the tab labels, so the titles must be read
 * before the view is created. Tab taps move the pager through switchListener, and page changes
 * move the tab highlight through onPageSelected.
 */
package com.dalnovex.market.stayStore;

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

public class MineRecordsViewPagerFragment extends BaseEmptyFragment implements ViewPager.OnPageChangeListener {

    protected static final String TAG = MineRecordsViewPagerFragment.class.getSimpleName();
    private TabStripView tabStripView;
    ScrollableViewPager viewPager;
    private MineRecordsAdapter pagerAdapter;
    private String[] titles;
    private View rootView;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child fragment manager makes the page fragments children of this fragment rather
        // than of the activity.
        pagerAdapter = new MineRecordsAdapter(getChildFragmentManager());
        titles = getResources().getStringArray(R.array.check_mine_record_store);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view is not used; the inflated layout is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_mine_records_viewpager_layout, container, false);
        initViews();
        showTabs(titles);
        return rootView;
    }

    private void initViews() {

        tabStripView = (TabStripView) rootView.findViewById(R.id.tab_strip_view);
        viewPager = (ScrollableViewPager) rootView.findViewById(R.id.scrollable_viewpager);
        // A limit of 4 keeps up to four pages alive on each side of the current one, so with four
        // titles no page is destroyed when switching.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setScanScroll(true);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);
        tabStripView.setOnSwitchListener(switchListener);
        loadTabs();
    }

    private void loadTabs() {
        // Each title becomes a BaseEntity whose id is its index. The list size is what getCount
        // returns, so a null or empty title array leaves the pager with no pages.
        if (null != titles && titles.length > 0) {
            ArrayList<BaseEntity> entities = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                BaseEntity e = new BaseEntity();
                e.setId(i);
                e.setTitle(titles[i]);
                entities.add(e);
            }
            pagerAdapter.setEntities(entities);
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
        // Keeps the tab highlight in line after a swipe. Tab taps take the opposite path through
        // switchListener.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    private void selectTab(int pos) {
        this.tabStripView.setSelectedIndex(pos);
    }

    private void showTabs(String[] titles) {
        if (null != titles && titles.length > 0) {
            this.tabStripView.setTabs(titles);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private TabStripView.OnSwitchListener switchListener = new TabStripView.OnSwitchListener() {
        @Override
        public void onTabSelected(int index) {
            // false switches pages without the smooth-scroll animation.
            viewPager.setCurrentItem(index, false);
        }
    };

    public class MineRecordsAdapter extends FixedFragmentStatePagerAdapter {

        private ArrayList<BaseEntity> entities;

        public MineRecordsAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setEntities(ArrayList<BaseEntity> entities) {
            this.entities = entities;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 3 map to the All, Reviewed (state 0), Success (state 1) and Fail
            // (state 2) lists. Any higher position, which occurs when the title array has more
            // than four entries, falls back to the All list.
            return position == 0 ? MineRecordsAllFragment.newInstance() :
                    position == 1 ? MineRecordsReviewedFragment.newInstance() :
                            position == 2 ? MineRecordsSuccessFragment.newInstance() :
                                    position == 3 ? MineRecordsFailFragment.newInstance() :
                                    MineRecordsAllFragment.newInstance();
        }

        @Override
        public int getCount() {
            // Zero until setEntities has run, so the pager shows nothing before loadTabs.
            return entities == null ? 0 : entities.size();
        }
    }
}
