/*
 * Moves the fragment's view pager to the page whose index matches the selected tab; while the
 * pager field is still null, the selection is ignored.
 */
package com.dalnovex.marketseller.main;

import com.dalnovex.market.ui.widget.TabStripView;

/**
 * tabStrip listener
 */
class SellerGoodsTabListener implements TabStripView.OnTabSelectedListener {

    final SellerGoodsFragment fragment;

    SellerGoodsTabListener(SellerGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int i) {
        if(fragment.viewPager != null){
            fragment.viewPager.setCurrentItem(i);
        }
    }
}
