/*
 * Cancel button handler that sends the captured store item's order id to the adapter's action
 * listener, read when the click happens. It is attached only when that listener exists.
 */
package com.dalnovex.market.orderinfo.adapter;

import android.view.View;

import com.dalnovex.marketcore.orderInfo.model.OrderStoreItem;

class StoreCancelOrderListener implements View.OnClickListener {

    final OrderInfoAdapter adapter;
    final OrderStoreItem orderStoreItem;

    StoreCancelOrderListener(OrderInfoAdapter adapter, OrderStoreItem item) {
        this.adapter = adapter;
        this.orderStoreItem = item;
    }

    @Override
    public void onClick(View v) {
        adapter.actionListener.cancelOrder(orderStoreItem.getOrder_id());
    }
}
