/*
 * Decrements the quantity of one spec row. It reads the number field and subtracts one. If the
 * result is zero or more, it writes the value to the field and the item and dispatches
 * onCalculatePrice so the price is recomputed.
 */
package com.dalnovex.marketseller.sellerGoodsDetail.spec;

import android.text.TextUtils;
import android.view.View;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.sellerGoodsDetail.ISellerGoodsDetailClient;
import com.dalnovex.marketcore.seller.stock.model.StockSpecItem;

class ReduceClickListener implements View.OnClickListener {

    final SpecListAdapter adapter;
    final SpecListAdapter.ViewHolder holder;
    final StockSpecItem item;

    ReduceClickListener(SpecListAdapter adapter, SpecListAdapter.ViewHolder holder, StockSpecItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        int num = 0;
        String nums = holder.numEdit.getText().toString();
        // Empty text leaves everything unchanged and sends no dispatch.
        if (!TextUtils.isEmpty(nums)) {
            num = Integer.parseInt(nums) - 1;
            // Example: "1" becomes "0"; from "0" the result -1 is rejected, so this button never
            // takes the count below zero.
            if (num >= 0) {
                holder.numEdit.setText(String.valueOf(num));
                // Places the cursor after the last digit.
                holder.numEdit.setSelection(String.valueOf(num).length());
                item.setNums(num);
                CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerGoodsDetailClient.class, "onCalculatePrice");
            }
        }
    }
}
