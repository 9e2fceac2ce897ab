package com.dalnovex.market.map;

import android.view.View;

/**
 * Hides MapActivity's address label by setting it GONE, doing nothing when the label has not been
 * bound yet.
 */
class HideAddressTask implements Runnable {
    final MapActivity activity;

    HideAddressTask(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.addressView != null) {
            activity.addressView.setVisibility(View.GONE);
        }
    }
}
