/*
 * Puts the string picked in the chooser dialog into InvoiceFragment's content field and closes
 * that dialog; the adapter's items must be Strings for the cast to hold.
 */
package com.dalnovex.market.invoiceCenter;

import android.view.View;
import android.widget.AdapterView;

class AddressSelectListener implements AdapterView.OnItemClickListener {
    final InvoiceFragment fragment;

    AddressSelectListener(InvoiceFragment invoiceFragment) {
        this.fragment = invoiceFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String content = (String) parent.getAdapter().getItem(position);
        fragment.contentText.setText(content);
        fragment.dialog.dismiss();
    }
}
