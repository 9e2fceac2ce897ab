/*
 * Tab listener that moves the activity's viewPager to the tapped tab index; taps are ignored while
 * that pager is still null.
 */
package com.dalnovex.marketseller.sellerGoodsDetail;

import com.dalnovex.market.ui.widget.TabStripView;

class  StockGoodsTabBannerListener implements TabStripView.OnTabSelectedListener {
  final StockGoodsActivity activity;

  StockGoodsTabBannerListener (StockGoodsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTabSelected(int index) {
    if (activity.viewPager != null) {
      activity.viewPager.setCurrentItem(index);
    }

  }
}
