/*
 * Click listener that closes the OfflineOrderActivity it was built with whenever its view is
 * tapped.
 */
package com.dalnovex.market.offlineOrder;

import android.view.View;

class OfflineOrderBackListener implements View.OnClickListener {
    final OfflineOrderActivity activity;
    OfflineOrderBackListener(OfflineOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
