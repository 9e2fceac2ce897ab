/*
 * Click listener on the wealth center screen that opens RecordsActivity, started with
 * WealthCenterActivity as its context.
 */
package com.dalnovex.market.wealthCenter;

import android.view.View;

class WealthCenterRecordsClickListener implements View.OnClickListener {
    final WealthCenterActivity activity;

    WealthCenterRecordsClickListener(WealthCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RecordsActivity.start(activity);
    }
}
