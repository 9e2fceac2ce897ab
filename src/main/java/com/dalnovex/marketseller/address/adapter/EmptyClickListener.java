/*
 * A click listener whose onClick does nothing; the adapter sets it on each row's bottom container.
 */
package com.dalnovex.marketseller.address.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final SellerAddressAdapter adapter;

    EmptyClickListener(SellerAddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        //do.nothing
    }

}
