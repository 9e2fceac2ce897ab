/*
 * Moves the view pager to the tab the strip reports as chosen, mirroring onPageSelected; nothing
 * happens while the pager is still null.
 */
package com.dalnovex.marketseller.stockSearch;

import com.dalnovex.market.ui.widget.TabStripView;

class TabSwitchListener implements TabStripView.OnSwitchListener {

    final StockSearchViewPageFragment owner;

    TabSwitchListener(StockSearchViewPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(int position) {
        if (owner.viewPager != null) {
            owner.viewPager.setCurrentItem(position);
        }
    }
}
