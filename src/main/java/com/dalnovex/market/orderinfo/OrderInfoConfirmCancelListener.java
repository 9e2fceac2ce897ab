/*
 * Dialog button handler for one order number. On click it shows an indeterminate progress dialog
 * on the fragment's activity, then asks the core order service to run receiveOrder for that order.
 */
package com.dalnovex.market.orderinfo;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.orderInfo.OrderRequestApi;

class OrderInfoConfirmCancelListener implements
        DialogInterface.OnClickListener {

    final OrderInfoFragment fragment;
    final String orderNo;

    OrderInfoConfirmCancelListener(OrderInfoFragment frag, String orderNo) {
        fragment = frag;
        this.orderNo = orderNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is kept in the fragment's field rather than a local, so code holding the
        // fragment can dismiss it later.
        fragment.progressDialog = ProgressDialog.show(fragment.getActivity(),
                "", "正在请求数据,请稍候...", true);
        CoreBus.getCoreService(OrderRequestApi.class).receiveOrder(orderNo);
    }
}
