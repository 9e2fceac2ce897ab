/*
 * Click listener that finishes WealthCenterActivity, closing the wealth center screen it is
 * attached to.
 */
package com.dalnovex.market.wealthCenter;

import android.view.View;

class WealthCenterFinishListener implements View.OnClickListener {
    final WealthCenterActivity activity;

    WealthCenterFinishListener(WealthCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
