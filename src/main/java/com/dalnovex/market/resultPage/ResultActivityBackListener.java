/*
 * Click handler for the title bar back button that finishes ResultActivity, whichever result page
 * it shows.
 */
package com.dalnovex.market.resultPage;

import android.view.View;

class ResultActivityBackListener implements View.OnClickListener {

    final ResultActivity activity;

    ResultActivityBackListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
