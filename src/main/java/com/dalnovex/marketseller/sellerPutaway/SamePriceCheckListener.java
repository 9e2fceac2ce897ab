package com.dalnovex.marketseller.sellerPutaway;

import android.widget.CompoundButton;

/**
 * Toggling does nothing by itself. fillAllPrices reads the checkbox state directly.
 */
class SamePriceCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SellerPutawayFragment fragment;

    SamePriceCheckListener(SellerPutawayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton,boolean isChecked) {
        // Prices are copied when a price field loses focus, not on toggle.
    }
}
