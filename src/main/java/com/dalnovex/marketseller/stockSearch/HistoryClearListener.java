/*
 * Handles a dialog button click by asking the StockSearchHistoryFragment given at construction to
 * clear its search history.
 */
package com.dalnovex.marketseller.stockSearch;

import android.content.DialogInterface;

class HistoryClearListener implements DialogInterface.OnClickListener {

    final StockSearchHistoryFragment owner;

    HistoryClearListener(StockSearchHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.clearHistory();
    }
}
