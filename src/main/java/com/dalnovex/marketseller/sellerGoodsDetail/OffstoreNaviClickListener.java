/*
 * Starts navigation to an offline store. A tap packs the store's latitude, longitude, name and
 * address into a Bundle and launches OffstoreNaviActivity with the fragment's context.
 */
package com.dalnovex.marketseller.sellerGoodsDetail;

import android.os.Bundle;
import android.view.View;

import com.dalnovex.market.offstore.OffstoreNaviActivity;
import com.dalnovex.marketcore.entity.block.BlockOffStoreItem;

class OffstoreNaviClickListener implements View.OnClickListener {

    final StockGoodsMainFragment fragment;
    final BlockOffStoreItem item;

    OffstoreNaviClickListener(StockGoodsMainFragment fragment, BlockOffStoreItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("storeLat", item.getLat());
        bundle.putString("storeLng", item.getLng());
        // Concatenating with "" turns a null name or address into the text "null" instead of
        // storing null. Latitude and longitude are passed as they are.
        bundle.putString("storeName", item.getName() + "");
        bundle.putString("storeAddress", item.getAddress() + "");
        OffstoreNaviActivity.start(fragment.getContext(), bundle);
    }
}
