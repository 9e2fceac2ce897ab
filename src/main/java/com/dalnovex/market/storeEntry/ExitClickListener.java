/*
 * Click listener that closes the store-entry activity by calling finish() on it when its view is
 * tapped.
 */
package com.dalnovex.market.storeEntry;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final StoreEntryActivity activity;

    ExitClickListener(StoreEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
