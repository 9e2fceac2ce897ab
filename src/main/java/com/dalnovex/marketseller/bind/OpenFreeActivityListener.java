/*
 * On every click, opens the free-store screen through SellerOffstoreFreeActivity.start, passing
 * the offstore activity as context.
 */
package com.dalnovex.marketseller.bind;

import android.view.View;

class OpenFreeActivityListener implements View.OnClickListener {
    final SellerOffstoreActivity activity;

    OpenFreeActivityListener(SellerOffstoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SellerOffstoreFreeActivity.start(activity);
    }
}
