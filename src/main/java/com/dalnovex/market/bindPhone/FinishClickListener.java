/*
 * Back-button listener that finishes the given BindPhoneActivity on every click.
 */
package com.dalnovex.market.bindPhone;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    FinishClickListener(BindPhoneActivity param) {
        super();
        activity = param;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
