/*
 * Finishes its OffLineBillingActivity when the action-bar back button is tapped.
 */
package com.dalnovex.marketseller.billing;

import android.view.View;

class OffLineBillingBackListener implements View.OnClickListener {

    final OffLineBillingActivity activity;

    OffLineBillingBackListener(OffLineBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
