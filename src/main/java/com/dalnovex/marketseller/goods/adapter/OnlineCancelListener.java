/*
 * Negative-button handler of the online confirm dialog. Its click does nothing, so the dialog only
 * closes.
 */
package com.dalnovex.marketseller.goods.adapter;

import android.content.DialogInterface;

class OnlineCancelListener implements DialogInterface.OnClickListener {
    final OnlineClickListener parent;

    OnlineCancelListener(OnlineClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
