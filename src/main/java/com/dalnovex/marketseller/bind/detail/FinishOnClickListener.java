/*
 * Click listener that closes SellerOffstoreDetailActivity by calling its finish method, whichever
 * view was clicked.
 */
package com.dalnovex.marketseller.bind.detail;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final SellerOffstoreDetailActivity activity;

    FinishOnClickListener(SellerOffstoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
