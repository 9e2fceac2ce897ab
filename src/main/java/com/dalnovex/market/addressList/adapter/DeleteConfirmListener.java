/*
 * Positive-button handler of the delete dialog. It asks the address-list presenter to delete the
 * address whose id is on the item held by the delete listener that built the dialog.
 */
package com.dalnovex.market.addressList.adapter;

import android.content.DialogInterface;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.addressList.IAddressListPresenter;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DeleteAddressOnClickListener deleteListener;


    DeleteConfirmListener(DeleteAddressOnClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CoreBus.getCoreService(IAddressListPresenter.class).deleteAddress(deleteListener.item.getAddress_id());
    }
}
