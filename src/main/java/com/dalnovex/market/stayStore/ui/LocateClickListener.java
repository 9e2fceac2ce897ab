/*
 * Button handler that moves the map to the application's last known location, stores those
 * coordinates in the activity and reverse-geocodes them to refresh the address text.
 */
package com.dalnovex.market.stayStore.ui;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.dalnovex.market.application.MarketApplication;

class LocateClickListener implements android.view.View.OnClickListener {
    final DetailAddressTmpActivity activity;

    LocateClickListener(DetailAddressTmpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only acts when both values are strictly positive. A zero, unset or negative latitude or
        // longitude makes the click do nothing.
        if (MarketApplication.getInstance().getLastLocation().getLatitude() > 0 &&
                MarketApplication.getInstance().getLastLocation().getLongitude() > 0) {
            LatLng latLng = new LatLng(MarketApplication.getInstance().getLastLocation().getLatitude(), MarketApplication.getInstance().getLastLocation().getLongitude());
            activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            // Coordinates are stored right away, before the reverse lookup answers.
            activity.latitude = latLng.latitude;
            activity.longitude = latLng.longitude;
            activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }
    }
}
