package com.dalnovex.market.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import framework.log.Logger;

/**
 * Reverse geocodes the map's center each time a pan or zoom finishes, so MapActivity's address
 * label follows the view. Start and in-progress changes do nothing.
 */
class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
    final MapActivity activity;

    MapStatusChangeListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // The target is read from activity.baiduMap's current status rather than from the
        // mapStatus argument.
        LatLng p = activity.baiduMap.getMapStatus().target;
        Logger.debug("target", p.toString());
        ReverseGeoCodeOption op = new ReverseGeoCodeOption().location(p);
        activity.geoCoder.reverseGeoCode(op);
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }
}
