/*
 * Handles taps on the map fragment: a tap on the map hides the curtain view if it is showing, and
 * taps on map POIs are left to the map.
 */
package com.dalnovex.market.offstore;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final OffstoreMapFragment fragment;

    MapClickListener(OffstoreMapFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 地图单击事件回调函数
     *
     * @param point 点击的地理坐标
     */
    @Override
    public void onMapClick(LatLng point) {
        // The curtain is hidden only when it is visible, so taps on the map do nothing otherwise.
        if (fragment.curtainView.getCurtainVisibility()) {
            fragment.hideCurtain();
        }
    }

    /**
     * 地图内 Poi 单击事件回调函数
     *
     * @param poi 点击的 poi 信息
     */
    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        // Returning false leaves the POI click unconsumed.
        return false;
    }
}
