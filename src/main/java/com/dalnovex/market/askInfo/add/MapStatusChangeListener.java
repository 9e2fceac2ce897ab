/*
 * Reacts only when a map move finishes; the start of a move and changes during it are ignored.
 */
package com.dalnovex.market.askInfo.add;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * On finished drag, reverse-geocodes the map center to fill the
 * address field, and persists the lat/lng on the addressItem.
 */
class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
    final AskInfoAddressFragment fragment;

    MapStatusChangeListener(AskInfoAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus arg0) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus arg0) {
        // Uses the map's current centre rather than the passed status. The lat/lng are saved as
        // decimal strings at once, but the address text arrives later through the geocoder's
        // asynchronous callback, so the two can briefly disagree.
        LatLng currentPosition = fragment.baiduMap.getMapStatus().target;
        fragment.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentPosition));
        fragment.addressItem.setAskLat(String.valueOf(currentPosition.latitude));
        fragment.addressItem.setAskLng(String.valueOf(currentPosition.longitude));
    }

    @Override
    public void onMapStatusChange(MapStatus arg0) {

    }
}
