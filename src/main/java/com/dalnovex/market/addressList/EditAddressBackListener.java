/*
 * Click handler for the edit screen's back button that finishes EditAddressActivity without
 * saving.
 */
package com.dalnovex.market.addressList;

import android.view.View;

class EditAddressBackListener implements View.OnClickListener {
    final EditAddressActivity activity;

    EditAddressBackListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
