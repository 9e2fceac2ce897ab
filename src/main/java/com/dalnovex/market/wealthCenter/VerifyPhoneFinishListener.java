/*
 * Click listener that finishes VerifyPhoneActivity, closing the phone verification screen it is
 * attached to.
 */
package com.dalnovex.market.wealthCenter;

import android.view.View;

class VerifyPhoneFinishListener implements View.OnClickListener {
    final VerifyPhoneActivity activity;

    VerifyPhoneFinishListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
