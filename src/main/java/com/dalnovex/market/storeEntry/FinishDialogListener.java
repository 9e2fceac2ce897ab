/*
 * Dialog button listener that finishes the store-entry activity whichever button is pressed; the
 * which argument is ignored.
 */
package com.dalnovex.market.storeEntry;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {

    final StoreEntryActivity activity;

    FinishDialogListener(StoreEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
