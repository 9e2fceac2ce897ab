/*
 * Runs when the delete dialog is confirmed: it looks up the ISellerBindRequest service from
 * CoreBus and calls deleteState with the id of the item held by the parent
 * AppleDeleteClickListener.
 */
package com.dalnovex.marketseller.bind.offstore;

import android.content.DialogInterface;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.seller.bind.ISellerBindRequest;

class AppleDeleteConfirmListener implements DialogInterface.OnClickListener {

    final AppleDeleteClickListener parent;

    AppleDeleteConfirmListener(AppleDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The service is fetched at click time rather than kept in a field.
        ISellerBindRequest bindRequest = CoreBus.getCoreService(ISellerBindRequest.class);
        bindRequest.deleteState(parent.item.getId());
    }
}
