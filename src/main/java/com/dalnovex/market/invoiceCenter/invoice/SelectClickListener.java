/*
 * Forwards a tap on a row's selection icon to the adapter's listener, passing the row position
 * fixed when this click handler was created.
 */
package com.dalnovex.market.invoiceCenter.invoice;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
    final InvoiceAdapter adapter;
    final int position;

    SelectClickListener(InvoiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSelectClick(position);
    }
}
