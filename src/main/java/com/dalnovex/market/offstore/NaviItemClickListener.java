/*
 * Homepage counterpart of the detail navigation button: for one store item it builds the same
 * four-key bundle from the item's coordinates, name and address and starts the navigation
 * activity.
 */
package com.dalnovex.market.offstore;

import android.os.Bundle;
import android.view.View;

import com.dalnovex.marketcore.offstore.model.OffstoreBaseInfoItem;

class NaviItemClickListener implements View.OnClickListener {
    final OffstoreHomepageFragment fragment;
    final OffstoreBaseInfoItem item;

    NaviItemClickListener(OffstoreHomepageFragment fragment, OffstoreBaseInfoItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Keys must match those OffstoreNaviFragment reads from its arguments, or the map screen
        // loses the store data.
        bundle.putString("storeLat", String.valueOf(item.getLat()));
        bundle.putString("storeLng", String.valueOf(item.getLng()));
        bundle.putString("storeName", String.valueOf(item.getName()));
        bundle.putString("storeAddress", String.valueOf(item.getAddress()));
        OffstoreNaviActivity.start(fragment.getContext(), bundle);
    }
}
