/*
 * Runs when the online dialog is confirmed. It asks the SellerGoodsApi core service to put the
 * goods online by the common id of the item held by the parent click listener.
 */
package com.dalnovex.marketseller.goods.adapter;

import android.content.DialogInterface;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.seller.sellerGoods.SellerGoodsApi;

class OnlineConfirmListener implements DialogInterface.OnClickListener {
    final OnlineClickListener parent;

    OnlineConfirmListener(OnlineClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CoreBus.getCoreService(SellerGoodsApi.class).onlineGoods(parent.item.getGoods_commonid());
    }
}
