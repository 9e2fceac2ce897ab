/*
 * Opens the registration screen from the login activity when the title bar's right-hand register
 * button is tapped.
 */
package com.dalnovex.market.login;

import android.view.View;

import com.dalnovex.market.register.RegisterActivity;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterActivity.start(activity);
    }
}
