/*
 * Dialog click listener with an empty body, for a button that should do nothing beyond the
 * dialog's own handling.
 */
package com.dalnovex.marketseller.bind.detail;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final SellerOffstoreNewBindFragment fragment;

    NoOpDialogClickListener(SellerOffstoreNewBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
