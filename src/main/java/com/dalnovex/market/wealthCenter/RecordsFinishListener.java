/*
 * Click listener that finishes RecordsActivity, closing the records screen it is attached to.
 */
package com.dalnovex.market.wealthCenter;

import android.view.View;

class RecordsFinishListener implements View.OnClickListener {
    final RecordsActivity activity;

    RecordsFinishListener(RecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
