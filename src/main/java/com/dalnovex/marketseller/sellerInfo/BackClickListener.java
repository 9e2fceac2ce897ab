/*
 * Closes the seller-info screen when the back button is tapped, by finishing the activity passed
 * in.
 */
package com.dalnovex.marketseller.sellerInfo;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SellerInfoActivity activity;
    BackClickListener(SellerInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
