/*
 * Click listener that forwards any click on its view to the owning StockGoodsActivity's addToCart,
 * whichever view fired it.
 */
package com.dalnovex.marketseller.sellerGoodsDetail;

import android.view.View;

class StockGoodsActionClickListener implements View.OnClickListener {
  final StockGoodsActivity activity;

  StockGoodsActionClickListener (StockGoodsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
      activity.addToCart();
  }
}
