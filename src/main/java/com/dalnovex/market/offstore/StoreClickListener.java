/*
 * Opens the detail page for one homepage store item through IntentRouter, passing the constant 2
 * with the item's store_id.
 */
package com.dalnovex.market.offstore;

import android.view.View;

import com.dalnovex.market.util2.IntentRouter;
import com.dalnovex.marketcore.offstore.model.OffstoreBaseInfoItem;

class StoreClickListener implements View.OnClickListener {
    final OffstoreHomepageFragment fragment;
    final OffstoreBaseInfoItem item;

    StoreClickListener(OffstoreHomepageFragment fragment, OffstoreBaseInfoItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Uses store_id, whereas the detail-info link passes the item's id.
        IntentRouter.openDetailPage(fragment.getContext(), 2, item.getStore_id());
    }
}
