/*
 * Negative-button handler of the delete dialog; it takes no action, so cancelling only closes the
 * dialog.
 */
package com.dalnovex.market.addressList.adapter;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {

    final DeleteAddressOnClickListener deleteListener;


    DeleteCancelListener(DeleteAddressOnClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
