/*
 * Opens the edit screen for one row of AppleOffstoreAdapter when its update button is tapped,
 * starting SellerApplyOffstoreDetailActivity with the adapter's context.
 */
package com.dalnovex.marketseller.bind.offstore;

import android.view.View;

import com.dalnovex.marketcore.seller.bind.model.SellerAppleOffstoreItem;
import com.dalnovex.marketseller.bind.detail.SellerApplyOffstoreDetailActivity;

class AppleApplyDetailClickListener implements View.OnClickListener {

    final AppleOffstoreAdapter adapter;
    final SellerAppleOffstoreItem item;

    AppleApplyDetailClickListener(AppleOffstoreAdapter adapter, SellerAppleOffstoreItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only the item's id is passed on, not the item object itself.
        SellerApplyOffstoreDetailActivity.launchForEdit(adapter.context, item.getId());
    }
}
