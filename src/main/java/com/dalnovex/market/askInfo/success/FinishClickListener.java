/*
 * Closes the given AskInfoSuccessActivity when tapped; the activity attaches this listener to its
 * action-bar back button.
 */
package com.dalnovex.market.askInfo.success;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final AskInfoSuccessActivity activity;

    FinishClickListener(AskInfoSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
