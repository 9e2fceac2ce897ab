/*
 * Click handler for the list screen's back button that finishes AddressListActivity.
 */
package com.dalnovex.market.addressList;

import android.view.View;

class AddressListBackListener implements View.OnClickListener {
    final AddressListActivity activity;

    AddressListBackListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
