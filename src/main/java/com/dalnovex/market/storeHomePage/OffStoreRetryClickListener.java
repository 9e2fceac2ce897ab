/*
 * Retry click handler for OffStoreActivity that reopens the city dialog on its content fragment,
 * cast to OffStoreFragment, when one exists.
 */
package com.dalnovex.market.storeHomePage;

import android.view.View;

class OffStoreRetryClickListener implements View.OnClickListener {
    final OffStoreActivity activity;

    OffStoreRetryClickListener(OffStoreActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if(activity.contentFragment!=null){
            ((OffStoreFragment)activity.contentFragment).showCityDialog();
        }
    }
}
