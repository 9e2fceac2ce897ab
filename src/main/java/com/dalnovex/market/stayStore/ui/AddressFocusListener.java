/*
 * Reacts to a focus change on the view it is attached to: on gaining focus, passes
 * floorViews.length, one past the last floor index, to selectFloor.
 */
package com.dalnovex.market.stayStore.ui;

import android.view.View;

class AddressFocusListener implements android.view.View.OnFocusChangeListener {
    final DetailAddressTmpActivity activity;

    AddressFocusListener(DetailAddressTmpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) activity.selectFloor(activity.floorViews.length);
    }
}
