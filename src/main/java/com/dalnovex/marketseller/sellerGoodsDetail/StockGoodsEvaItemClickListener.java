/*
 * Per-item click listener that keeps a fixed position and, on click, asks StockGoodsEvaFragment to
 * select the title at that position.
 */
package com.dalnovex.marketseller.sellerGoodsDetail;

import android.view.View;

class StockGoodsEvaItemClickListener implements View.OnClickListener {

  final StockGoodsEvaFragment fragment;
  final int position;

  StockGoodsEvaItemClickListener (StockGoodsEvaFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }


  @Override
  public void onClick(View v) {
    fragment.selectTitle(position);
  }
}
