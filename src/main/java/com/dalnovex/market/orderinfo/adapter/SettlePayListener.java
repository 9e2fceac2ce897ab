/*
 * Pay button handler that passes the captured settle item's accounts and pay_sn to the adapter's
 * action listener. The adapter attaches it only when that listener is set.
 */
package com.dalnovex.market.orderinfo.adapter;

import android.view.View;

import com.dalnovex.marketcore.orderInfo.model.OrderSettleItem;

class SettlePayListener implements View.OnClickListener {

    final OrderInfoAdapter adapter;
    final OrderSettleItem settleItem;

    SettlePayListener(OrderInfoAdapter adapter, OrderSettleItem item) {
        this.adapter = adapter;
        this.settleItem = item;
    }

    @Override
    public void onClick(View v) {
        adapter.actionListener.payOrder(settleItem.getAccounts(), settleItem.getPay_sn());

    }
}
