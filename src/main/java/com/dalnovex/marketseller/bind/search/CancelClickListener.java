/*
 * Negative-button handler for the history confirmation dialog; it keeps the history fragment but
 * does nothing on click, so stored keywords stay.
 */
package com.dalnovex.marketseller.bind.search;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final SellerSearchHistoryFragment fragment;

    CancelClickListener(SellerSearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
