/*
 * Closes the given SellerPutawayActivity when its toolbar back button is clicked. The activity
 * registers this listener on that button in onCreate.
 */
package com.dalnovex.marketseller.sellerPutaway;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SellerPutawayActivity activity;

    BackClickListener(SellerPutawayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
