/*
 * Click listener that closes SellerOffstoreNewBindActivity by calling its finish method, whichever
 * view was clicked.
 */
package com.dalnovex.marketseller.bind.detail;

import android.view.View;

class NewBindFinishClickListener implements View.OnClickListener {
    final SellerOffstoreNewBindActivity activity;

    NewBindFinishClickListener(SellerOffstoreNewBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
