/*
 * Click listener that finishes RechangeActivity, closing the recharge screen it is attached to.
 */
package com.dalnovex.market.wealthCenter;

import android.view.View;

class RechangeFinishListener implements View.OnClickListener {
    final RechangeActivity activity;

    RechangeFinishListener(RechangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
