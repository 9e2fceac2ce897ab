/*
 * Closes the given activity on any click, whichever view was tapped.
 */
package com.dalnovex.marketseller.bind.detail;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SellerApplyOffstoreDetailActivity activity;

    FinishClickListener(SellerApplyOffstoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
