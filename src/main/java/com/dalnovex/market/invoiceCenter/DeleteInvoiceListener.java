/*
 * Confirm-button handler of the delete dialog built in onDeleteClick; it keeps the fragment and
 * the row position to delete.
 */
package com.dalnovex.market.invoiceCenter;

import android.content.DialogInterface;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.invoiceCenter.IInvoicePresenter;

class DeleteInvoiceListener implements DialogInterface.OnClickListener{
    final InvoiceFragment fragment;
    final int position;

    DeleteInvoiceListener(InvoiceFragment invoiceFragment, int position) {
        this.fragment = invoiceFragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reads the row's invoice id at click time and asks the presenter to delete it;
        // InvoiceFragment.onDeleteInvoice handles the result.
        CoreBus.getCoreService(IInvoicePresenter.class).deleteInvoice(fragment.invoiceAdapter.getItems().get(position).getInv_id());
    }
}
