/*
 * Hosts the collection screen: a back button that finishes the activity, and a TabLayout tied to a
 * ScrollableViewPager whose three pages are the goods, offstore and store fragments. initViews
 * wires the views and the adapter and titles the tabs from a string array. It then fills the
 * fragments array, which CollectViewPagerAdapter.getItem reads by position.
 */
package com.dalnovex.market.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.ImageButton;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.ScrollableViewPager;

/**
 * dese : 我的收藏
 */

public class MyCollectActivity extends BaseFragmentActivity {

    public static final String TAG = MyCollectActivity.class.getSimpleName();
    private ImageButton backButton;
    private TabLayout tabLayout;
    private ScrollableViewPager viewPager;
    private CollectViewPagerAdapter pagerAdapter;
    private String[] tabTitles;
    /**
     * Indexed by pager position 0–2. getItem returns these entries, so they must be filled before
     * the pager builds its pages.
     */
    Fragment[] fragments = new Fragment[3];

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_details_layout);

        initViews();
    }

    private void initViews() {
        backButton = ((ImageButton) findViewById(R.id.common_back));
        backButton.setOnClickListener(new BackClickListener(this));
        tabTitles = getResources().getStringArray(R.array.collect_details_tab_title);
        tabLayout = ((TabLayout) findViewById(R.id.tabLayout));
        pagerAdapter = new CollectViewPagerAdapter(getSupportFragmentManager());
        viewPager = ((ScrollableViewPager) findViewById(R.id.viewpager));
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every fragment alive, so switching tabs does not
        // destroy their views and re-run reloadFirstPage.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setScanScroll(false);
        tabLayout.setupWithViewPager(viewPager);
        // tabTitles may hold at most getCount's 3 entries, because getTabAt returns null for a
        // missing tab and setText would then throw.
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }

        fragments[0] = CollectGoodsFragment.newInstance();
        fragments[1] = CollectOffstoreFragment.newInstance();
        fragments[2] = CollectStoreFragment.newInstance();
    }

    private class CollectViewPagerAdapter extends FragmentPagerAdapter {

        public CollectViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0–2 fall back to fragments[0], though getCount limits the pager to
            // 3.
            Fragment fragment = fragments[0];
            if (position == 0) {
                fragment = fragments[0];
            } else if (position == 1) {
                fragment = fragments[1];
            } else if (position == 2) {
                fragment = fragments[2];
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
