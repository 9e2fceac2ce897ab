/*
 * Finishes the invoice screen when the toolbar back button set up in InvoiceActivity.onCreate is
 * clicked.
 */
package com.dalnovex.market.invoiceCenter;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final InvoiceActivity activity;

    BackClickListener(InvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
