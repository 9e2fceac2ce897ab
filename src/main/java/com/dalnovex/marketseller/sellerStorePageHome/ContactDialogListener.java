/*
 * OK-button callback handed to DialogManager by the store home fragment when it shows the seller's
 * phone-number dialog.
 */
package com.dalnovex.marketseller.sellerStorePageHome;

import com.dalnovex.market.dialog.DialogManager;

class ContactDialogListener implements DialogManager.OkListener {
    final SellerStoreHomePageFragment fragment;

    ContactDialogListener(SellerStoreHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOk() {

    }
}
