/*
 * Positive-button handler for the history confirmation dialog; a click calls clearHistory on the
 * owning fragment, which deletes stored keywords and reloads the list.
 */
package com.dalnovex.marketseller.bind.search;

import android.content.DialogInterface;

class ClearClickListener implements DialogInterface.OnClickListener {

    final SellerSearchHistoryFragment fragment;

    ClearClickListener(SellerSearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.clearHistory();
    }
}
