/*
 * Shows a confirmation dialog when a row's delete button is tapped. Its two buttons go to
 * AppleDeleteConfirmListener and AppleDeleteCancelListener, which both hold this listener so they
 * can reach its item.
 */
package com.dalnovex.marketseller.bind.offstore;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dalnovex.marketcore.seller.bind.model.SellerAppleOffstoreItem;

class AppleDeleteClickListener implements View.OnClickListener {

    final AppleOffstoreAdapter adapter;
    final SellerAppleOffstoreItem item;

    AppleDeleteClickListener(AppleOffstoreAdapter adapter, SellerAppleOffstoreItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Nothing is deleted here; the request is sent only from the positive button's handler.
        new AlertDialog.Builder(adapter.context)
                .setMessage("是否删除该申请？")
                .setPositiveButton("确定", new AppleDeleteConfirmListener(this))
                .setNegativeButton("取消", new AppleDeleteCancelListener(this))
                .show();
    }
}
