/*
 * Handles geocoding results for the map fragment. A forward lookup only reports failure. A
 * successful reverse lookup writes its address into the fragment's location label. A null result
 * or any error code other than NO_ERROR shows a long failure message. The forward path uses
 * Android's Toast and the reverse path uses TipToast.
 */
package com.dalnovex.market.offstore;

import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class GeoCodeListener implements OnGetGeoCoderResultListener {
    final OffstoreMapFragment fragment;

    GeoCodeListener(OffstoreMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A successful forward result is ignored; only a null or failed result is acted on.
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            // 详情请查看{@link SearchResult}类
            Toast.makeText(fragment.getContext(), "抱歉！未能找到结果", Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Failure returns early, so the label keeps its current text, such as the placeholder set
        // when the map starts moving.
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            // 详情请查看{@link SearchResult}类
            com.dalnovex.market.util2.TipToast.makeText(fragment.getContext(), "抱歉！未能找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // A null or empty address leaves the label unchanged.
        if (result == null || TextUtils.isEmpty(result.getAddress()))
            return;
        fragment.locationText.setText(result.getAddress());
    }
}
