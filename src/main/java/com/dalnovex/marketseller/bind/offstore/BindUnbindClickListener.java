/*
 * Asks for confirmation before unbinding a store when the delete button of a BindOffstoreAdapter
 * row is tapped. It passes itself to both button handlers so they can reach its item.
 */
package com.dalnovex.marketseller.bind.offstore;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dalnovex.marketcore.seller.bind.model.SellerBindOffstoreItem;

class BindUnbindClickListener implements View.OnClickListener {

    final BindOffstoreAdapter adapter;
    final SellerBindOffstoreItem item;

    BindUnbindClickListener(BindOffstoreAdapter adapter, SellerBindOffstoreItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The unbind request is not sent from this tap; only BindUnbindConfirmListener sends it.
        new AlertDialog.Builder(adapter.context)
                .setTitle("注意")
                .setMessage("是否确定解绑该门店")
                .setPositiveButton("确定", new BindUnbindConfirmListener(this))
                .setNegativeButton("取消", new BindUnbindCancelListener(this))
                .show();
    }
}
