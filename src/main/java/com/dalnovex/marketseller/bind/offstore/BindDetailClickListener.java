/*
 * Opens SellerOffstoreDetailActivity in edit mode for a bound store when the edit button of a
 * BindOffstoreAdapter row is tapped.
 */
package com.dalnovex.marketseller.bind.offstore;

import android.view.View;

import com.dalnovex.marketcore.seller.bind.model.SellerBindOffstoreItem;
import com.dalnovex.marketseller.bind.detail.SellerOffstoreDetailActivity;

class BindDetailClickListener implements View.OnClickListener {

    final BindOffstoreAdapter adapter;
    final SellerBindOffstoreItem item;

    BindDetailClickListener(BindOffstoreAdapter adapter, SellerBindOffstoreItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The id goes through String.valueOf, so the activity receives it as a String.
        SellerOffstoreDetailActivity.launchEdit(adapter.context, String.valueOf(item.getId()));
    }
}
