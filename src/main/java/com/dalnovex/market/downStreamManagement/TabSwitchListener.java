/*
 * Passes a tab strip selection to the fragment's pager, with the tab index used directly as the
 * page index. The null check skips the move while viewPager is not yet assigned.
 */
package com.dalnovex.market.downStreamManagement;

import com.dalnovex.market.ui.widget.TabStripView;

class TabSwitchListener implements TabStripView.OnSwitchListener {
    final DownStreamManagerViewPagerFragment fragment;

    TabSwitchListener(DownStreamManagerViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int index) {
        if (this.fragment.viewPager != null)
            this.fragment.viewPager.setCurrentItem(index);
    }
}
