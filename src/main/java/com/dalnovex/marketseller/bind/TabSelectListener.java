/*
 * Forwards a tab-strip selection to the offstore fragment's view pager at the same index. Nothing
 * happens while the pager is null.
 */
package com.dalnovex.marketseller.bind;

import com.dalnovex.market.ui.widget.TabStripView;

class TabSelectListener implements TabStripView.OnTabSelectedListener {
    final SellerOffstoreFragment fragment;

    TabSelectListener(SellerOffstoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int position) {
        if (fragment.viewPager != null) {
            fragment.viewPager.setCurrentItem(position);
        }
    }
}
