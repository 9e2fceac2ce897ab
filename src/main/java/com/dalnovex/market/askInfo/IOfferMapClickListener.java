/*
 * A tap on empty map space hides the IOfferMapFragment's info card. A tap on a POI does nothing
 * and returns false.
 */
package com.dalnovex.market.askInfo;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class IOfferMapClickListener implements BaiduMap.OnMapClickListener {

    final IOfferMapFragment fragment;

    IOfferMapClickListener(IOfferMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        fragment.hideInfoCard();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}
