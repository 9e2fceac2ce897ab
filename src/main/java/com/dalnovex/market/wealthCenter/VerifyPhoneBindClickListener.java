package com.dalnovex.market.wealthCenter;

import android.view.View;

/**
 * Opens BindAlipayAccountActivity without finishing the current verify screen.
 */
class VerifyPhoneBindClickListener implements View.OnClickListener {
    final VerifyPhoneFragment fragment;

    VerifyPhoneBindClickListener(VerifyPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BindAlipayAccountActivity.start(fragment.getActivity());
    }
}
