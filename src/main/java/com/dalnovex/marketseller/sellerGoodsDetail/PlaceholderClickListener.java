/*
 * Keeps a reference to the goods-detail fragment and does nothing on click, so a tap on its view
 * has no effect.
 */
package com.dalnovex.marketseller.sellerGoodsDetail;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {

    final StockGoodsMainFragment fragment;

    PlaceholderClickListener(StockGoodsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
