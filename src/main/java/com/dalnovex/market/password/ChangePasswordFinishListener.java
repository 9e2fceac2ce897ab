/*
 * Click listener that closes the given ChangePasswordActivity by calling finish on it when the
 * view is tapped.
 */
package com.dalnovex.market.password;

import android.view.View;

class ChangePasswordFinishListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordFinishListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
