/*
 * Finishes its BillingResultActivity when the action-bar back button is tapped.
 */
package com.dalnovex.marketseller.billing;

import android.view.View;

class BillingResultBackListener implements View.OnClickListener {

    final BillingResultActivity activity;

    BillingResultBackListener(BillingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
