/*
 * Handles the cancel button of AppleDeleteClickListener's dialog; the empty body leaves
 * AlertDialog's own dismissal as the only effect.
 */
package com.dalnovex.marketseller.bind.offstore;

import android.content.DialogInterface;

class AppleDeleteCancelListener implements DialogInterface.OnClickListener {

    final AppleDeleteClickListener parent;

    AppleDeleteCancelListener(AppleDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
