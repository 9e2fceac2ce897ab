/*
 * Dialog button handler that holds the order list fragment. Its onClick body is empty, so pressing
 * the button runs no code here.
 */
package com.dalnovex.market.orderinfo;

import android.content.DialogInterface;

class OrderInfoDismissDialogListener implements
        DialogInterface.OnClickListener {

    final OrderInfoFragment fragment;

    OrderInfoDismissDialogListener(OrderInfoFragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
