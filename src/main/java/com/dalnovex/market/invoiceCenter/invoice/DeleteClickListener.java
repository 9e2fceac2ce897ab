/*
 * Forwards a tap on a row's delete button to the adapter's listener, passing the row position
 * fixed when this click handler was created.
 */
package com.dalnovex.market.invoiceCenter.invoice;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final InvoiceAdapter adapter;
    final int position;

    DeleteClickListener(InvoiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onDeleteClick(position);
    }
}
