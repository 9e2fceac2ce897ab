/*
 * Listens to map camera changes in DetailAddressTmpActivity. Only a finished change does anything,
 * so a pan gesture yields one coordinate update and one reverse-geocode request.
 */
package com.dalnovex.market.stayStore.ui;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import framework.log.Logger;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final DetailAddressTmpActivity activity;

    MapStatusListener(DetailAddressTmpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Reads the centre from the map's current status rather than from the passed argument.
        LatLng latLng = activity.baiduMap.getMapStatus().target;
        activity.latitude = latLng.latitude;
        activity.longitude = latLng.longitude;
        Logger.debug(DetailAddressTmpActivity.TAG, "onMapStatusChangeFinish");
        // The reply goes to the geocoder's registered listener, which may refresh the address
        // text.
        activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }
}
