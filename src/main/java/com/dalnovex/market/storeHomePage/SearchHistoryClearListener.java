/*
 * Dialog click listener that clears the search history of its SearchGoodsHistoryFragment. It does
 * so for whichever button index it receives.
 */
package com.dalnovex.market.storeHomePage;

import android.content.DialogInterface;

class SearchHistoryClearListener implements DialogInterface.OnClickListener {
    final SearchGoodsHistoryFragment fragment;

    SearchHistoryClearListener(SearchGoodsHistoryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.clearHistory();
    }
}
