/*
 * Opens a yes/no dialog when a row's delete view is tapped. Deletion itself happens only in
 * ConfirmDeleteClickListener, which reads this listener's item.
 */
package com.dalnovex.marketseller.address.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dalnovex.marketcore.seller.address.model.SellerAddressItem;

class DeleteAddressClickListener implements View.OnClickListener {

    final SellerAddressAdapter adapter;
    /**
     * The row this listener was made for; the confirm listener reads it through this object.
     */
    final SellerAddressItem item;

    DeleteAddressClickListener(SellerAddressAdapter adapter, SellerAddressItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The dialog uses the adapter's context. Both buttons get this listener so the confirm
        // side can reach item.
        new AlertDialog.Builder(adapter.getContext())
                .setTitle("是否删除该地址?")
                .setPositiveButton("确定", new ConfirmDeleteClickListener(this))
                .setNegativeButton("取消", new CancelDeleteClickListener(this))
                .show();
    }

}
