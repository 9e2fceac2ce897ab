/*
 * Starts SellerOffstoreNewBindActivity with mode "2" for a store whose store_id is above zero, as
 * chosen by FreeOffstoreAdapter; NewBindClickListener uses "1" for the other case.
 */
package com.dalnovex.marketseller.bind.offstore;

import android.view.View;

import com.dalnovex.marketcore.seller.bind.model.SellerBindOffstoreItem;
import com.dalnovex.marketseller.bind.detail.SellerOffstoreNewBindActivity;

class ComplaintClickListener implements View.OnClickListener {

    final FreeOffstoreAdapter adapter;
    final SellerBindOffstoreItem item;

    ComplaintClickListener(FreeOffstoreAdapter adapter, SellerBindOffstoreItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only the item's id and the mode string are passed on.
        SellerOffstoreNewBindActivity.start(adapter.context, item.getId(), "2");
    }
}
