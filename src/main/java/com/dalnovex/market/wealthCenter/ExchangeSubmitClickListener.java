/*
 * Click listener that forwards a submit tap to ExchangeFragment.submitOrder, leaving all order
 * handling to that method.
 */
package com.dalnovex.market.wealthCenter;

import android.view.View;

class ExchangeSubmitClickListener implements View.OnClickListener {
    final ExchangeFragment fragment;

    ExchangeSubmitClickListener(ExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitOrder();
    }
}
