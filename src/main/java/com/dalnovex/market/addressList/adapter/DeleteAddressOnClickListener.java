/*
 * Handles a tap on a row's delete label by showing a confirmation dialog built on the adapter's
 * context. The confirm button's listener sends the delete for this listener's item, and the cancel
 * button's listener does nothing.
 */
package com.dalnovex.market.addressList.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dalnovex.marketcore.addressList.model.AddressListItem;

class DeleteAddressOnClickListener implements View.OnClickListener {

    final AddressListAdapter adapter;
    final AddressListItem item;


    DeleteAddressOnClickListener(AddressListAdapter adapter, AddressListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(adapter.getContext())
                .setTitle("是否删除该地址?")
                .setPositiveButton("确定", new DeleteConfirmListener(this)).setNegativeButton("取消", new DeleteCancelListener(this)).show();
    }

}
