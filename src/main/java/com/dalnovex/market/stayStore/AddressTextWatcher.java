package com.dalnovex.market.stayStore;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A floor typed into the "other" field becomes the floor that the save button sends.
 */
class AddressTextWatcher implements TextWatcher {
    final DetailAddressActivity activity;

    AddressTextWatcher(DetailAddressActivity activity) {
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
        // selectFloor empties the field when a preset is picked, and that preset stays selected.
        if (s.length() > 0) {
            activity.floorNum = s.toString();
        }
    }
}
