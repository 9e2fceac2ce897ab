/*
 * Click handler for a store row's goods area. It opens the order detail activity for the order id
 * of the item captured when the row was bound, using the adapter's context.
 */
package com.dalnovex.market.orderinfo.adapter;

import android.view.View;

import com.dalnovex.market.orderinfo.OrderDesActivity;
import com.dalnovex.marketcore.orderInfo.model.OrderStoreItem;

class OrderStoreOrderClickListener implements View.OnClickListener {

    final OrderInfoAdapter adapter;
    final OrderStoreItem orderStoreItem;

    OrderStoreOrderClickListener(OrderInfoAdapter adapter, OrderStoreItem item) {
        this.adapter = adapter;
        this.orderStoreItem = item;
    }

    @Override
    public void onClick(View v) {
        OrderDesActivity.start(adapter.getContext(), orderStoreItem.getOrder_id());
    }
}
