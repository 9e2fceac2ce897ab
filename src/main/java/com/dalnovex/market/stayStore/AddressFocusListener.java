/*
 * Reacts to a view in DetailAddressActivity gaining focus by calling selectFloor(3); losing focus
 * does nothing.
 */
package com.dalnovex.market.stayStore;

import android.view.View;

class AddressFocusListener implements View.OnFocusChangeListener {
    final DetailAddressActivity activity;

    AddressFocusListener(DetailAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.selectFloor(3);
        }
    }

}
