/*
 * Shows a tabbed pager of record lists. onCreate builds the pager adapter on the child fragment
 * manager and reads the tab titles from a string array resource. onCreateView then inflates the
 * layout, wires the tab strip and pager, and hands the adapter one entity per title. The adapter's
 * page count comes from that entity list. Each page is a RecordsItemFragment, and the record type
 * it gets depends on its position. Swiping calls onPageSelected, which moves the tab strip's
 * selection, while tab strip switches go to a RecordsTabListener that holds this fragment.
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
 * 记录fragment
 */
public class RecordsFragment extends BaseEmptyFragment implements ViewPager.OnPageChangeListener {

    protected static final String TAG = RecordsFragment.class.getSimpleName();
    private View rootView;
    private String[] tabTitles;
    /**
     * Assigned in initToolbar, so it stays null until onCreateView has run.
     */
    ScrollableViewPager viewPager;
    private RecordsAdapter adapter;
    private TabStripView tabStrip;
    /**
     * Built by the field initializer, so it exists before any view does; initToolbar attaches it
     * to the tab strip.
     */
    private TabStripView.OnSwitchListener switchListener = new RecordsTabListener(this);

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child fragment manager owns the nested pages. The adapter starts with no entities,
        // so getCount returns 0 until loadTabEntities runs.
        adapter = new RecordsAdapter(getChildFragmentManager());
        // Read once per fragment instance and reused each time onCreateView rebuilds the view.
        tabTitles = getResources().getStringArray(R.array.wealth_records_tab_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_mine_records_viewpager_layout, container, false);
        // Must run before setTabTitles because it assigns tabStrip, which setTabTitles
        // dereferences whenever there are titles.
        initToolbar();
        setTabTitles(tabTitles);
        return rootView;
    }

    private void initToolbar() {
        tabStrip = (TabStripView) rootView.findViewById(R.id.tab_strip_view);
        viewPager = (ScrollableViewPager) rootView.findViewById(R.id.scrollable_viewpager);
        // Keeps pages within four positions of the current one alive, so their lists are not
        // rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setScanScroll(true);
        viewPager.setOnPageChangeListener(this);
        // The adapter is attached before loadTabEntities, so the notify inside setEntities reaches
        // a pager that is already bound.
        viewPager.setAdapter(adapter);
        tabStrip.setOnSwitchListener(switchListener);
        loadTabEntities();
    }

    private void loadTabEntities() {
        // A missing or empty title array leaves the adapter's entities null, which gives zero
        // pages.
        if (tabTitles != null && tabTitles.length > 0) {
            ArrayList<BaseEntity> list = new ArrayList<BaseEntity>();
            for (int i = 0; i < tabTitles.length; i++) {
                BaseEntity entity = new BaseEntity();
                // The id is the tab index; titles [A, B, C] give ids 0, 1 and 2.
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
        // Keeps the tab strip's highlight in step when the user swipes the pager.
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

    /**
     * Gets its page count from the entity list and creates a fragment per position, using only the
     * position.
     */
    public class RecordsAdapter extends FixedFragmentStatePagerAdapter {

        private ArrayList<BaseEntity> entities;

        public RecordsAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Stores the list reference and notifies the pager so it recounts pages.
         */
        public void setEntities(ArrayList<BaseEntity> entities) {
            this.entities = entities;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 3 map to types 1 to 4. Any other position, for example 4 if the title
            // array has five entries, gets type 1.
            if (position == 0)
                return RecordsItemFragment.newInstance(1);
            else if (position == 1)
                return RecordsItemFragment.newInstance(2);
            else if (position == 2)
                return RecordsItemFragment.newInstance(3);
            else if (position == 3)
                return RecordsItemFragment.newInstance(4);
            else return RecordsItemFragment.newInstance(1);
        }

        @Override
        public int getCount() {
            return entities == null ? 0 : entities.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
