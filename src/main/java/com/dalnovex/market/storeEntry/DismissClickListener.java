/*
 * Click listener that dismisses the activity's statePopup on tap and leaves the activity itself
 * open.
 */
package com.dalnovex.market.storeEntry;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final StoreEntryActivity activity;

    DismissClickListener(StoreEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.statePopup.dismiss();
    }
}
