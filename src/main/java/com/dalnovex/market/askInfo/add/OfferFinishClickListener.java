/*
 * Click handler that closes the add-offer screen by calling finish on the IAddOfferActivity it was
 * built with.
 */
package com.dalnovex.market.askInfo.add;

import android.view.View;

/**
 * Finishes the activity.
 */
class OfferFinishClickListener implements View.OnClickListener {
    final IAddOfferActivity activity;

    OfferFinishClickListener(IAddOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
