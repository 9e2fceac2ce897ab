/*
 * Click handler for the list screen's right-hand text that opens EditAddressActivity with no
 * extras, so the form starts blank for a new address.
 */
package com.dalnovex.market.addressList;

import android.view.View;

class AddressListAddListener implements View.OnClickListener {
    final AddressListActivity activity;

    AddressListAddListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditAddressActivity.start(activity);
    }
}
