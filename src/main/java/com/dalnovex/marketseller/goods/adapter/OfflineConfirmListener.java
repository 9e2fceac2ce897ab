/*
 * Runs when the offline dialog is confirmed. It asks the SellerGoodsApi core service to take the
 * goods offline by the common id of the item held by the parent click listener.
 */
package com.dalnovex.marketseller.goods.adapter;

import android.content.DialogInterface;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.seller.sellerGoods.SellerGoodsApi;

class OfflineConfirmListener implements DialogInterface.OnClickListener {
    final OfflineClickListener parent;

    OfflineConfirmListener(OfflineClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CoreBus.getCoreService(SellerGoodsApi.class).offlineGoods(parent.item.getGoods_commonid());
    }
}
