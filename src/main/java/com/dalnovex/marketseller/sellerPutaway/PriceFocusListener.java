/*
 * When the i-th price box of SellerPutawayFragment loses focus, passes its text to fillAllPrices.
 * That method copies the text to every price box only when the same-price box is checked.
 */
package com.dalnovex.marketseller.sellerPutaway;

import android.view.View;

class PriceFocusListener implements View.OnFocusChangeListener {
    final SellerPutawayFragment fragment;
    final int i;

    PriceFocusListener(SellerPutawayFragment fragment, int i) {
        this.fragment = fragment;
        this.i = i;
    }

    @Override
    public void onFocusChange(View view,boolean hasFocus) {
        if (!hasFocus) {
            fragment.fillAllPrices(fragment.priceEdits[i].getText().toString());
        }
    }
}
