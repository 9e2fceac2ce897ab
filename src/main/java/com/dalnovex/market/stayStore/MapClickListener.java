/*
 * Map tap listener for DetailAddressActivity: plain taps on the map are ignored, and taps on a
 * point of interest return false.
 */
package com.dalnovex.market.stayStore;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final DetailAddressActivity activity;

    MapClickListener(DetailAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}
