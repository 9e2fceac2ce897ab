/*
 * When the unbind dialog is confirmed, this gets ISellerBindRequest from CoreBus and calls
 * deleteStateRecord with the id of the item held by the parent BindUnbindClickListener.
 */
package com.dalnovex.marketseller.bind.offstore;

import android.content.DialogInterface;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.seller.bind.ISellerBindRequest;

class BindUnbindConfirmListener implements DialogInterface.OnClickListener {

    final BindUnbindClickListener parent;

    BindUnbindConfirmListener(BindUnbindClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ISellerBindRequest bindRequest = CoreBus.getCoreService(ISellerBindRequest.class);
        // AppleDeleteConfirmListener calls deleteState on the same service, while this path uses
        // deleteStateRecord.
        bindRequest.deleteStateRecord(parent.item.getId());
    }
}
