/*
 * Click listener that finishes ExchangeActivity, closing the exchange screen it belongs to.
 */
package com.dalnovex.market.wealthCenter;

import android.view.View;

class ExchangeFinishListener implements View.OnClickListener {
    final ExchangeActivity activity;

    ExchangeFinishListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
