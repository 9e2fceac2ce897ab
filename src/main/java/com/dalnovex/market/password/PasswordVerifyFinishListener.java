/*
 * Click listener that closes the given PasswordVerifyActivity by calling finish on it when the
 * view is tapped.
 */
package com.dalnovex.market.password;

import android.view.View;

class PasswordVerifyFinishListener implements View.OnClickListener {
    final PasswordVerifyActivity activity;

    PasswordVerifyFinishListener(PasswordVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
