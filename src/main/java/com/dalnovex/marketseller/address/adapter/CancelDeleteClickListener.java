/*
 * Handles the cancel button of the delete-address confirmation dialog; the click does nothing, so
 * no address is deleted.
 */
package com.dalnovex.marketseller.address.adapter;

import android.content.DialogInterface;

class CancelDeleteClickListener implements DialogInterface.OnClickListener {

    /**
     * Kept to mirror the confirm listener's constructor; onClick never reads it.
     */
    final DeleteAddressClickListener parent;

    CancelDeleteClickListener(DeleteAddressClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
