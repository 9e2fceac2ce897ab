package com.dalnovex.market.stayStore.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A floor typed into the "other" field becomes the selected floor that submitAddress sends.
 */
class FloorInputWatcher implements TextWatcher {
    final DetailAddressTmpActivity activity;

    FloorInputWatcher(DetailAddressTmpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // selectFloor empties the field when a floor button is picked, and that button's floor
        // stays selected.
        if (s.length() > 0) {
            activity.selectedFloor = s.toString();
        }
    }
}
