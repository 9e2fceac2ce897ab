/*
 * Click listener that finishes CashMasonryActivity, closing the cash screen it is attached to.
 */
package com.dalnovex.market.wealthCenter;

import android.view.View;

class CashMasonryFinishListener implements View.OnClickListener {
    final CashMasonryActivity activity;

    CashMasonryFinishListener(CashMasonryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
