package com.dalnovex.market.wealthCenter;

import android.view.View;

/**
 * Checks the entered code; BindAlipayAccountActivity opens once the check passes, without finishing
 * the current verify screen.
 */
class VerifyPhoneBindClickListener implements View.OnClickListener {
    final VerifyPhoneFragment fragment;

    VerifyPhoneBindClickListener(VerifyPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.checkSmsCode();
    }
}
