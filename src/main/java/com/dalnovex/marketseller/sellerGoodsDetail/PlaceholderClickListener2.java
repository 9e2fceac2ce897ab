/*
 * Holds the goods-detail fragment and ignores clicks, so a tap on the view it is set on does
 * nothing.
 */
package com.dalnovex.marketseller.sellerGoodsDetail;

import android.view.View;

class PlaceholderClickListener2 implements View.OnClickListener {

    final StockGoodsMainFragment fragment;

    PlaceholderClickListener2(StockGoodsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
