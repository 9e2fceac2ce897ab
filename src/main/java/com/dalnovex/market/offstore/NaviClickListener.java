/*
 * From the store detail page, packs the store's coordinates, name and address as strings into a
 * bundle and opens the navigation activity with it.
 */
package com.dalnovex.market.offstore;

import android.os.Bundle;
import android.view.View;

import com.dalnovex.marketcore.offstore.model.OffstoreHomeInfoModel;

class NaviClickListener implements View.OnClickListener {
    final OffstoreDetailInfoFragment fragment;
    final OffstoreHomeInfoModel model;

    NaviClickListener(OffstoreDetailInfoFragment fragment, OffstoreHomeInfoModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // OffstoreNaviFragment reads these same four keys from its arguments and parses the
        // coordinates back with Double.valueOf; String.valueOf turns a null value into the text
        // "null".
        bundle.putString("storeLat", String.valueOf(model.getInfo().getLat()));
        bundle.putString("storeLng", String.valueOf(model.getInfo().getLng()));
        bundle.putString("storeName", String.valueOf(model.getInfo().getName()));
        bundle.putString("storeAddress", String.valueOf(model.getInfo().getAddress()));
        OffstoreNaviActivity.start(fragment.getContext(), bundle);
    }
}
