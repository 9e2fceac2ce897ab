/*
 * Click listener that closes the given ForgetVerifyActivity by calling finish on it when the view
 * is tapped.
 */
package com.dalnovex.market.password;

import android.view.View;

class ForgetVerifyFinishListener implements View.OnClickListener {
    final ForgetVerifyActivity activity;

    ForgetVerifyFinishListener(ForgetVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
