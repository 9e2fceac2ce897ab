/*
 * Dialog click listener tied to an OffStoreFragment; its click handler takes no action for any
 * button.
 */
package com.dalnovex.market.storeHomePage;

import android.content.DialogInterface;

class OffStoreCancelListener implements DialogInterface.OnClickListener {
    final OffStoreFragment fragment;

    OffStoreCancelListener(OffStoreFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
