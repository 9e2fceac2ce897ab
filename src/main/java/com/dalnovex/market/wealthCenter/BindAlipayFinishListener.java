/*
 * Click listener that finishes BindAlipayAccountActivity, closing that screen and returning to
 * whatever activity sits below it.
 */
package com.dalnovex.market.wealthCenter;

import android.view.View;

class BindAlipayFinishListener implements View.OnClickListener {
    final BindAlipayAccountActivity activity;

    BindAlipayFinishListener(BindAlipayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
