/*
 * Commits a typed quantity when the spec row's number field loses focus. Empty text becomes 0, and
 * values at or above the item's storage are clamped to storage. The result is stored on the item
 * before onCalculatePrice is dispatched; gaining focus does nothing.
 */
package com.dalnovex.marketseller.sellerGoodsDetail.spec;

import android.text.TextUtils;
import android.view.View;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.sellerGoodsDetail.ISellerGoodsDetailClient;
import com.dalnovex.marketcore.seller.stock.model.StockSpecItem;

class NumFocusChangeListener implements View.OnFocusChangeListener {

    final SpecListAdapter adapter;
    final SpecListAdapter.ViewHolder holder;
    final StockSpecItem item;

    NumFocusChangeListener(SpecListAdapter adapter, SpecListAdapter.ViewHolder holder, StockSpecItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Writing "0" into the field first lets the parse below read a number instead of empty
            // text.
            if (TextUtils.isEmpty(holder.numEdit.getText().toString())) {
                item.setNums(0);
                holder.numEdit.setText("0");
            }
            // Example: with storage 8, typed "12" leaves 8 in both the field and the item; typed
            // "3" keeps 3.
            if (Integer.parseInt(holder.numEdit.getText().toString())
                    >= item.getStorage()) {
                item.setNums(item.getStorage());
                holder.numEdit.setText(String
                        .valueOf(item.getStorage()));
            } else {
                item.setNums(Integer.parseInt(holder.numEdit.getText().toString()));
            }
            // Dispatched on every focus loss, even when the value did not change.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerGoodsDetailClient.class, "onCalculatePrice");
        }
    }
}
