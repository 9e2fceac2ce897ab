/*
 * Runs when the delete dialog is confirmed. It asks the SellerGoodsApi core service to delete the
 * goods whose common id is held by the parent click listener, and the result of that call is not
 * handled here.
 */
package com.dalnovex.marketseller.goods.adapter;

import android.content.DialogInterface;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.seller.sellerGoods.SellerGoodsApi;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CoreBus.getCoreService(SellerGoodsApi.class).deleteGoods(parent.item.getGoods_commonid());
    }
}
