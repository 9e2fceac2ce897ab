/*
 * Starts SellerOffstoreNewBindActivity with mode "1" for a store whose store_id is zero or less,
 * as chosen by FreeOffstoreAdapter.
 */
package com.dalnovex.marketseller.bind.offstore;

import android.view.View;

import com.dalnovex.marketcore.seller.bind.model.SellerBindOffstoreItem;
import com.dalnovex.marketseller.bind.detail.SellerOffstoreNewBindActivity;

class NewBindClickListener implements View.OnClickListener {

    final FreeOffstoreAdapter adapter;
    final SellerBindOffstoreItem item;

    NewBindClickListener(FreeOffstoreAdapter adapter, SellerBindOffstoreItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Differs from ComplaintClickListener only in the mode string passed to the same activity.
        SellerOffstoreNewBindActivity.start(adapter.context, item.getId(), "1");
    }
}
