/*
 * Click listener that closes the given OffStoreActivity by calling finish when its view is tapped.
 */
package com.dalnovex.market.storeHomePage;

import android.view.View;

class OffStoreCloseClickListener implements View.OnClickListener {
    final OffStoreActivity activity;

    OffStoreCloseClickListener(OffStoreActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
