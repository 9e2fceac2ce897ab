/*
 * Tab listener that moves the activity's specViewPager to the tapped tab index, and does so only
 * while activity.viewPager is non-null.
 */
package com.dalnovex.marketseller.sellerGoodsDetail;

import com.dalnovex.market.ui.widget.TabStripView;

class  StockGoodsTabPagerListener implements TabStripView.OnTabSelectedListener {
  final StockGoodsActivity activity;

  StockGoodsTabPagerListener (StockGoodsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTabSelected(int index) {
    if (activity.viewPager != null) {
      activity.specViewPager.setCurrentItem(index);
    }

  }
}
