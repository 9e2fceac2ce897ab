/*
 * Tab strip listener that moves the records fragment's ViewPager to the tapped tab's index, and
 * does nothing while the pager is still null.
 */
package com.dalnovex.market.wealthCenter;

import com.dalnovex.market.ui.widget.TabStripView;

class RecordsTabListener implements TabStripView.OnTabSelectedListener {
    final RecordsFragment fragment;

    RecordsTabListener(RecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int index) {
        if (fragment.viewPager != null) {
            fragment.viewPager.setCurrentItem(index);
        }
    }
}
