/*
 * Receives Baidu geocoder results for DetailAddressActivity and chains the two lookups. A
 * successful forward geocode moves the map camera to the found point and starts a reverse geocode
 * there. The reverse result builds a street plus street-number string, may write it into
 * addressEdit, and stores the returned coordinates in activity.lat/lng. A null result or any error
 * code in either step shows a "not found" toast and leaves the activity state as it was.
 */
package com.dalnovex.market.stayStore;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dalnovex.market.util2.TipToast;

class GeoCodeResultListener implements OnGetGeoCoderResultListener {
    final DetailAddressActivity activity;

    GeoCodeResultListener(DetailAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址没有找到结果
            TipToast.showMessage("抱歉！未能找到结果");
        } else {
            LatLng latLng = geoCodeResult.getLocation();
            // This lookup's reply arrives in onGetReverseGeoCodeResult, which then updates lat/lng
            // from the reverse result.
            activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            MapStatusUpdate cameraUpdate = MapStatusUpdateFactory.newLatLng(latLng);
            activity.baiduMap.setMapStatus(cameraUpdate);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //周边没有找到结果
            TipToast.showMessage("抱歉！未能找到结果");
        } else {
            // Both parts are optional and joined with no separator, e.g. street "X Road" and
            // number "12" give "X Road12"; with neither, the text is empty.
            String address = "";
            if (reverseGeoCodeResult.getAddressDetail() != null && reverseGeoCodeResult.getAddressDetail().street != null) {
                address = address + reverseGeoCodeResult.getAddressDetail().street;
            }
            if (reverseGeoCodeResult.getAddressDetail() != null && reverseGeoCodeResult.getAddressDetail().streetNumber != null) {
                address = address + reverseGeoCodeResult.getAddressDetail().streetNumber;
            }


            // When autoLocate is false and showType is 1, this result leaves the field untouched
            // but switches autoLocate on, so later results fill it.
            if (activity.autoLocate) {
                activity.addressEdit.setText(address);
                // Puts the cursor after the last character of the new text.
                activity.addressEdit.setSelection(address.length());
            }
            if (activity.showType == 1) {
                activity.autoLocate = true;
            }
            LatLng latLng = reverseGeoCodeResult.getLocation();
            // A null location keeps the previous lat/lng, so the address text may refer to a point
            // other than the stored one.
            if (latLng != null) {
                activity.lat = latLng.latitude;
                activity.lng = latLng.longitude;
            }
        }
    }
}
