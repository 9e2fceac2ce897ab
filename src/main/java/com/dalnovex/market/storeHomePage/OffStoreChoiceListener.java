/*
 * Dialog item listener that applies a city filter to its OffStoreFragment when the user picks an
 * entry.
 */
package com.dalnovex.market.storeHomePage;

import android.content.DialogInterface;

class OffStoreChoiceListener implements DialogInterface.OnClickListener {
    final OffStoreFragment fragment;

    OffStoreChoiceListener(OffStoreFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes the clicked position minus one, so position 0 becomes -1 and position 3 becomes
        // 2.
        OffStoreFragment.applyCityFilter(fragment, which-1);
    }
}
