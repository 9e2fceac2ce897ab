/*
 * On a marker tap, reads the store id and name from the marker's extras and asks the fragment for
 * that store's brief. It then shows an info window labelled with the store name at the marker's
 * position.
 */
package com.dalnovex.market.offstore;

import android.graphics.Point;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.dalnovex.market.supermarket.R;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final OffstoreMapFragment fragment;

    MarkerClickListener(OffstoreMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Expects every marker to carry an extras Bundle with storeId and storeName, as
        // MarkerImageLoadListener attaches.
        String storeId = marker.getExtraInfo().getString("storeId");
        String storeName = marker.getExtraInfo().getString("storeName");
        fragment.requestShopBrief(storeId);

        TextView buttonTv = new TextView(fragment.getContext());
        buttonTv.setBackgroundResource(R.drawable.local_shop_map_show_select_local);
        buttonTv.setGravity(Gravity.CENTER);
        buttonTv.setText(storeName);

        LatLng ll = marker.getPosition();
        // The position is projected to a screen pixel and back, so the window anchors at the
        // coordinate the map gives for that pixel.
        Point p = fragment.baiduMap.getProjection().toScreenLocation(ll);
        LatLng llInfo = fragment.baiduMap.getProjection().fromScreenLocation(p);

        // The y offset of -40 places the window relative to the anchor. The new window replaces
        // the fragment's infoWindow reference.
        fragment.infoWindow = new InfoWindow(buttonTv, llInfo, -40);
        fragment.baiduMap.showInfoWindow(fragment.infoWindow);
        // Returning true consumes the click.
        return true;
    }
}
