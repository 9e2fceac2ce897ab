/*
 * Click listener that closes the given ChangePasswordInForgetActivity by calling finish on it
 * whenever its view is tapped.
 */
package com.dalnovex.market.password;

import android.view.View;

class ChangePasswordInForgetFinishListener implements View.OnClickListener {
    final ChangePasswordInForgetActivity activity;

    ChangePasswordInForgetFinishListener(ChangePasswordInForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
