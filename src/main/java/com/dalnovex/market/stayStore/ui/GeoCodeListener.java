/*
 * Receives Baidu geocoding results for DetailAddressTmpActivity. A forward result is chained into
 * a reverse lookup and recentres the map. A reverse result supplies the street text and the
 * activity's coordinates. The geocodeForLocation flag decides whether that text replaces what is
 * in edtAddress.
 */
package com.dalnovex.market.stayStore.ui;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dalnovex.market.util2.TipToast;
import framework.log.Logger;

class GeoCodeListener implements OnGetGeoCoderResultListener {
    final DetailAddressTmpActivity activity;

    GeoCodeListener(DetailAddressTmpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null result or any error code only shows a toast and changes no state.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            TipToast.showMessage("抱歉！未能找到结果");
        } else {
            LatLng latLng = result.getLocation();
            Logger.debug(DetailAddressTmpActivity.TAG,"onGetGeoCodeResult");
            // The reverse lookup then updates the address text and coordinates in
            // onGetReverseGeoCodeResult.
            activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            TipToast.showMessage("抱歉！未能找到结果");
        } else {
            // Street and number are joined without a separator: "Main St" and "12" give "Main
            // St12". Missing parts are skipped, so both missing gives "".
            String strInfo = "";
            if (result.getAddressDetail() != null && result.getAddressDetail().street != null)
                strInfo += result.getAddressDetail().street;
            if (result.getAddressDetail() != null && result.getAddressDetail().streetNumber != null)
                strInfo += result.getAddressDetail().streetNumber;
            if (activity.geocodeForLocation) {
                activity.edtAddress.setText(strInfo);
            }
            // With showType 1, the first reverse result leaves the field alone and only sets the
            // flag. Later results then fill it.
            if (activity.showType == 1 && !activity.geocodeForLocation) {
                activity.geocodeForLocation = true;
            }
            LatLng latLng = result.getLocation();
            // A null location keeps the previous coordinates.
            if (latLng != null) {
                activity.latitude = latLng.latitude;
                activity.longitude = latLng.longitude;
            }
        }
    }
}
