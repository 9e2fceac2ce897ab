/*
 * On click, centers the fragment's map on its current location and starts a reverse geocode of
 * that point. The result arrives later, through the listener registered on the fragment's
 * geoCoder.
 */
package com.dalnovex.market.offstore;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class LocateClickListener2 implements View.OnClickListener {
    final OffstoreNaviFragment fragment;

    LocateClickListener2(OffstoreNaviFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The click does nothing until the fragment has a current location.
        if (fragment.currentLocation != null) {
            LatLng cenpt = new LatLng(fragment.currentLocation.getLatitude(), fragment.currentLocation.getLongitude());
            fragment.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(cenpt));
            // The query uses the same point as the map center, so the resolved address matches
            // what the map now shows.
            fragment.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(cenpt));
        }
    }
}
