/*
 * Cancel-button handler for the delete confirmation; it does nothing, so the dialog just closes
 * and no delete request is sent.
 */
package com.dalnovex.market.invoiceCenter;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final InvoiceFragment fragment;
    CancelDeleteListener(InvoiceFragment invoiceFragment) {
        this.fragment = invoiceFragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
