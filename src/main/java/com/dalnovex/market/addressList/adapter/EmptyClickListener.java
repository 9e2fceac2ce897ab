/*
 * A click handler that does nothing; it is set on a row's bottom container so that taps there are
 * consumed.
 */
package com.dalnovex.market.addressList.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final AddressListAdapter adapter;


    EmptyClickListener(AddressListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
