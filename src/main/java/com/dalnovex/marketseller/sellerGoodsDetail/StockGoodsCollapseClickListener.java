/*
 * Click listener that collapses the activity's specPopup, which is read at click time and so must
 * exist by then.
 */
package com.dalnovex.marketseller.sellerGoodsDetail;

import android.view.View;

class StockGoodsCollapseClickListener implements View.OnClickListener {

  final StockGoodsActivity activity;

  StockGoodsCollapseClickListener (StockGoodsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.specPopup.collapse();
  }
}
