/*
 * Recenters the map fragment on the user's last known location and starts a reverse geocode of
 * that point, whose result goes to the listener registered on the fragment's geoCoder.
 */
package com.dalnovex.market.offstore;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class LocateClickListener implements View.OnClickListener {
    final OffstoreMapFragment fragment;

    LocateClickListener(OffstoreMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Taps before the fragment has a location do nothing.
        if (fragment.myLocation != null) {
            LatLng ll = new LatLng(fragment.myLocation.latitude,
                    fragment.myLocation.longitude);
            fragment.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll));
            fragment.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(ll));
        }
    }
}
