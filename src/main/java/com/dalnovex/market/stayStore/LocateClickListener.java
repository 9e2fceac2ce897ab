/*
 * Recenters the DetailAddressActivity map on the application's last known location when clicked.
 * It copies that point into activity.lat/lng and starts a reverse geocode for the address there.
 */
package com.dalnovex.market.stayStore;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.dalnovex.market.application.MarketApplication;

class LocateClickListener implements View.OnClickListener {
    final DetailAddressActivity activity;

    LocateClickListener(DetailAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both coordinates must be strictly greater than zero; a zero value, or any
        // southern-latitude or western-longitude fix, makes the click do nothing.
        if (MarketApplication.getInstance().getLastLocation().getLatitude() > 0 && MarketApplication.getInstance().getLastLocation().getLongitude() > 0) {
            LatLng center = new LatLng(MarketApplication.getInstance().getLastLocation().getLatitude(), MarketApplication.getInstance().getLastLocation().getLongitude());
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(center);
            activity.baiduMap.setMapStatus(mapStatusUpdate);
            activity.lat = center.latitude;
            activity.lng = center.longitude;
            activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(center));
        }

    }

}
