/*
 * Click handler that closes the add-need screen by calling finish on the IAddNeedActivity it was
 * built with.
 */
package com.dalnovex.market.askInfo.add;

import android.view.View;

/**
 * Finishes the activity.
 */
class NeedFinishClickListener implements View.OnClickListener {
    final IAddNeedActivity activity;

    NeedFinishClickListener(IAddNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
