/*
 * Dialog button listener whose click does nothing; the activity it holds is never used.
 */
package com.dalnovex.market.storeEntry;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

    final StoreEntryActivity activity;

    NoOpDialogListener(StoreEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
