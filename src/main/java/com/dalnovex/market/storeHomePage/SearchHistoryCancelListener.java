/*
 * Dialog click listener bound to a SearchGoodsHistoryFragment; clicking a button takes no action.
 */
package com.dalnovex.market.storeHomePage;

import android.content.DialogInterface;

class SearchHistoryCancelListener implements DialogInterface.OnClickListener {
    final SearchGoodsHistoryFragment fragment;

    SearchHistoryCancelListener(SearchGoodsHistoryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
