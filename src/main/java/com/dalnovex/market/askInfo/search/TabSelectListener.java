/*
 * Keeps the view pager of AskSearchViewPageFragment in step with the tab strip by moving the pager
 * to the index of the tab that was selected.
 */
package com.dalnovex.market.askInfo.search;

import com.dalnovex.market.ui.widget.TabStripView;

class TabSelectListener implements TabStripView.OnTabSelectedListener {
    final AskSearchViewPageFragment fragment;

    TabSelectListener(AskSearchViewPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int index) {
        // A tab event can arrive before the pager exists, and the move is skipped then.
        if (fragment.viewPager != null) {
            fragment.viewPager.setCurrentItem(index);
        }
    }
}
