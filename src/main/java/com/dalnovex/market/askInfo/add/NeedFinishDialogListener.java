/*
 * Dialog button handler that ignores which dialog and button fired it and always finishes the
 * IAddNeedActivity given at construction.
 */
package com.dalnovex.market.askInfo.add;

import android.content.DialogInterface;

/**
 * Dialog button that finishes the activity.
 */
class NeedFinishDialogListener implements DialogInterface.OnClickListener {
    final IAddNeedActivity activity;

    NeedFinishDialogListener(IAddNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
