/*
 * Handles the confirm button of the delete-address dialog by asking the address-list presenter,
 * looked up through CoreBus, to delete the address of the row that opened the dialog.
 */
package com.dalnovex.marketseller.address.adapter;

import android.content.DialogInterface;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.addressList.IAddressListPresenter;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {

    /**
     * The delete-button listener that built the dialog; its item says which address to delete.
     */
    final DeleteAddressClickListener parent;

    ConfirmDeleteClickListener(DeleteAddressClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The id is read from parent.item when the button is pressed. That item is the row bound
        // when the delete listener was created.
        CoreBus.getCoreService(IAddressListPresenter.class).deleteAddress(parent.item.getAddress_id());
    }
}
