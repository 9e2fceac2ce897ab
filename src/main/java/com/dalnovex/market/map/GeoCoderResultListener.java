package com.dalnovex.market.map;

import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import framework.log.Logger;

/**
 * Turns reverse-geocode replies from MapActivity's GeoCoder into the address text shown on that
 * activity. When the lookup fails or returns nothing, it clears the text and shows a long toast.
 */
class GeoCoderResultListener implements OnGetGeoCoderResultListener {
    final MapActivity activity;

    GeoCoderResultListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result != null
                && result.error != SearchResult.ERRORNO.NO_ERROR) {
            // 未能找到结果
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(activity, "抱歉！未能找到结果",
                    Toast.LENGTH_LONG).show();
            activity.addressView.setText("");
            return;
        }
        // On success, the address is printed to standard output and the debug log before being set
        // on the label.
        System.out.println(result.getAddress());
        Logger.debug("onGetReverseGeoCodeResult",
                result.getAddress());
        activity.addressView.setText(result.getAddress());
    }
}
