/*
 * Keeps a tab strip and a paging view in step with each other. Tab titles come from the
 * down_stream_manager string array, and each title becomes a BaseEntity page whose id is its
 * index. The adapter maps page 0 to MembersFragment, page 1 to StoreFragment, and any further page
 * to MembersFragment. A swipe reaches onPageSelected, which moves the strip's selection; a tap
 * goes through TabSwitchListener to setCurrentItem. onCreate must run before onCreateView, because
 * initToolbar and showTabs rely on the adapter and titles it prepares.
 */
package com.dalnovex.market.downStreamManagement;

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

public class DownStreamManagerViewPagerFragment extends BaseEmptyFragment implements ViewPager.OnPageChangeListener {
    private MainViewPagerAdapter pagerAdapter;
    ScrollableViewPager viewPager;
    private TabStripView tabStripView;
    private TextView titleView;
    private ImageButton backButton;
    /**
     * Created when the field is initialised, with this fragment as its target, and registered on
     * the strip in initToolbar.
     */
    private TabStripView.OnSwitchListener tabListener = new TabSwitchListener(this);
    private String[] tabTitles;

    private View rootView;
    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child fragment manager keeps the page fragments scoped to this fragment rather than
        // to the host activity.
        pagerAdapter = new MainViewPagerAdapter(getChildFragmentManager());
        tabTitles = getResources().getStringArray(R.array.down_stream_manager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_order_info_viewpager_layout, container, false);

        initToolbar();

        // This must run after initToolbar, because tabStripView is only assigned there. A missing
        // or empty title array leaves the strip without tabs.
        showTabs(tabTitles);
        return rootView;
    }

    private void initToolbar() {
        backButton = (ImageButton)rootView.findViewById(R.id.common_back);
        titleView = (TextView)rootView.findViewById(R.id.common_title);
        titleView.setText("");


        tabStripView = (TabStripView)rootView.findViewById(R.id.tab_strip_view);
        viewPager = (ScrollableViewPager)rootView.findViewById(R.id.scrollable_viewpager);

        // Keeps up to two pages on each side of the current one, so with two tabs neither page is
        // torn down when switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setScanScroll(true);

        viewPager.setOnPageChangeListener(this);
        // The adapter only gets its items from loadTabs at the end of this method; until then
        // getCount reports 0.
        viewPager.setAdapter(pagerAdapter);

        tabStripView.setOnSwitchListener(tabListener);


        backButton.setOnClickListener(new FinishClickListener(this));

        loadTabs();
    }

    private void loadTabs() {
        if(tabTitles != null && tabTitles.length > 0) {

            ArrayList<BaseEntity> list = new ArrayList<BaseEntity>();
            // For example, titles {A, B} give the entities (0, A) and (1, B), and getItem later
            // passes each id on as fragment_index.
            for(int i = 0; i < tabTitles.length; i++) {
                BaseEntity item = new BaseEntity();
                item.setId(i);
                item.setTitle(tabTitles[i]);
                list.add(item);
            }
            pagerAdapter.setItems(list);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }





    public class MainViewPagerAdapter extends FixedFragmentStatePagerAdapter {
        private ArrayList<BaseEntity> items;

        public MainViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Keeps the given list by reference and notifies the pager, so it asks getCount and
         * getItem again.
         */
        public void setItems(ArrayList<BaseEntity> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int i) {
            Bundle bundle = new Bundle();
            bundle.putInt("fragment_index", items.get(i).getId());
            if (i == 0)
                return MembersFragment.newInstance(bundle);
            if (i==1)
                return StoreFragment.newInstance(bundle);
            return MembersFragment.newInstance(bundle);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        selectTab(i);

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }



    private void selectTab(int index) {
        tabStripView.setSelectedIndex(index);
    }

    private void showTabs(String[] titles) {
        if (titles != null && titles.length > 0) {
            tabStripView.setTabs(titles);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
