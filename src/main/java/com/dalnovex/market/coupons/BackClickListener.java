/*
 * Click handler for the back button of the coupons screen that finishes MyCouponsActivity.
 */
package com.dalnovex.market.coupons;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyCouponsActivity activity;

    BackClickListener(MyCouponsActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
