/*
 * Back button handler for CheckStoreActivity; a click just finishes the activity, returning to the
 * previous screen.
 */
package com.dalnovex.market.stayStore;

import android.view.View;

class CheckStoreBackListener implements View.OnClickListener {
    final CheckStoreActivity activity;

    CheckStoreBackListener(CheckStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
