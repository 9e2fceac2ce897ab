/*
 * Disables the send-code button, then requests an SMS code; a code 1 message to
 * VerifyCodeCountdownHandler turns the button back on.
 */
package com.dalnovex.market.wealthCenter;

import android.view.View;

class VerifyCodeResendClickListener implements View.OnClickListener {
    final VerifyPhoneFragment fragment;

    VerifyCodeResendClickListener(VerifyPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sendCodeButton.setEnabled(false);
        fragment.sendSmsCode();
    }
}
