package com.dalnovex.market.askInfo.add;

import android.content.DialogInterface;

/**
 * Dialog button that does nothing so the user can keep editing.
 */
class NeedNoOpDialogListener implements DialogInterface.OnClickListener {
    final IAddNeedActivity activity;

    NeedNoOpDialogListener(IAddNeedActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing, so the activity stays open with its input kept.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
