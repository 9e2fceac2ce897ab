/*
 * Click handler in CheckStoreActivity that opens RecordStoreActivity with no extras, so it starts
 * in openType 0, and then dismisses the popup.
 */
package com.dalnovex.market.stayStore;

import android.view.View;

class CheckStoreAddClickListener implements View.OnClickListener {
    final CheckStoreActivity activity;

    CheckStoreAddClickListener(CheckStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RecordStoreActivity.start(activity);
        activity.popupWindow.dismiss();
    }

}
