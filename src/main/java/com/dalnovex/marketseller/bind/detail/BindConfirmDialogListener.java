/*
 * Runs when the bind confirmation dialog's button is tapped. It shows a loading progress dialog
 * and asks the seller bind service, looked up through CoreBus, for the pay state of the fragment's
 * offstoreId.
 */
package com.dalnovex.marketseller.bind.detail;

import android.content.DialogInterface;

import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.seller.bind.ISellerBindRequest;

class BindConfirmDialogListener implements DialogInterface.OnClickListener {
    final SellerOffstoreNewBindFragment fragment;

    BindConfirmDialogListener(SellerOffstoreNewBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is kept on the fragment so that the later pay and upload callbacks can
        // dismiss it.
        fragment.progressDialog = ProgressDialogHelper.createProgressDialog(fragment.getActivity(), fragment.getString(R
                .string.dialog_loading));
        CoreBus.getCoreService(ISellerBindRequest.class).loadBindPayState(fragment.offstoreId);
    }
}
