package com.dalnovex.market.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import framework.log.Logger;

/**
 * Handles taps on the map. The tapped point is reverse geocoded for the address label, then the
 * map center jumps to that point without animation.
 */
class MapClickListener implements BaiduMap.OnMapClickListener {
    final MapActivity activity;

    MapClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng point) {
        Logger.debug(MapActivity.TAG, "onMapClick latitude = " + point.latitude
                + "longitude = " + point.longitude);
        LatLng p = new LatLng(point.latitude,
                point.longitude);
        ReverseGeoCodeOption op = new ReverseGeoCodeOption()
                .location(p);
        activity.geoCoder.reverseGeoCode(op);
        activity.baiduMap.setMapStatus(MapStatusUpdateFactory
                .newLatLng(point));
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        // Taps on a point of interest are not acted on here; the method just returns false.
        return false;
    }
}
