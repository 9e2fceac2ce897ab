/*
 * After each map move or zoom finishes, reads the new map centre, stores it in activity.lat/lng,
 * and reverse geocodes it, so the address follows the point under the centre. Start and
 * in-progress changes are ignored. When showType is 0, a finished change sets activity.mapPicked,
 * and nothing here ever clears it.
 */
package com.dalnovex.market.stayStore;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

import framework.log.Logger;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final DetailAddressActivity activity;

    MapStatusListener(DetailAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        LatLng center = activity.baiduMap.getMapStatus().target;
        activity.lat = center.latitude;
        activity.lng = center.longitude;
        activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(center));
        Logger.debug(DetailAddressActivity.TAG, "change");
        if (activity.showType == 0) {
            if (activity.mapPicked == false) {
                activity.mapPicked = true;
            }
        }

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

}
