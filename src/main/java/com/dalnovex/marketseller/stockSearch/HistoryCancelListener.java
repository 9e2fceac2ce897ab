/*
 * Takes no action when its dialog button is clicked, leaving the owning history fragment and its
 * history untouched.
 */
package com.dalnovex.marketseller.stockSearch;

import android.content.DialogInterface;

class HistoryCancelListener implements DialogInterface.OnClickListener {

    final StockSearchHistoryFragment owner;

    HistoryCancelListener(StockSearchHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
