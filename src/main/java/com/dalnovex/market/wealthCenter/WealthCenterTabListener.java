/*
 * Tab strip listener that moves WealthCenterFragment's ViewPager to the tapped tab index; taps are
 * ignored while the pager is still null.
 */
package com.dalnovex.market.wealthCenter;

import com.dalnovex.market.ui.widget.TabStripView;

class WealthCenterTabListener implements TabStripView.OnTabSelectedListener {
    final WealthCenterFragment fragment;

    WealthCenterTabListener(WealthCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int index) {
        if (fragment.viewPager != null) {
            fragment.viewPager.setCurrentItem(index);
        }
    }
}
