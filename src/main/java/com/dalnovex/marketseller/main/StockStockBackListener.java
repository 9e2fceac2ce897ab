/*
 * Closes the screen when the back view is tapped, by finishing the activity that the given
 * StockStockFragment is attached to.
 */
package com.dalnovex.marketseller.main;

import android.view.View;

/**
 * 返回监听
 */
class StockStockBackListener implements View.OnClickListener {

    final StockStockFragment fragment;

    StockStockBackListener(StockStockFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
