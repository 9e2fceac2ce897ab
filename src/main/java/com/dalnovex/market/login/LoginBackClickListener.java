/*
 * Closes the login activity when the title bar's back button is tapped, returning to the previous
 * screen.
 */
package com.dalnovex.market.login;

import android.view.View;

class LoginBackClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginBackClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
