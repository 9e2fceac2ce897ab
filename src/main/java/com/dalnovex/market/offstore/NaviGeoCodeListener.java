/*
 * Handles geocoding results for the navigation fragment. Forward results have no effect. A
 * successful reverse result with a non-empty address replaces the fragment's single position
 * marker. The old marker is removed and the address is passed to setAddress. A new marker with the
 * own-location icon is then added at the result's location and stored back on the fragment.
 */
package com.dalnovex.market.offstore;

import android.text.TextUtils;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dalnovex.market.supermarket.R;

class NaviGeoCodeListener implements OnGetGeoCoderResultListener {
    final OffstoreNaviFragment fragment;

    NaviGeoCodeListener(OffstoreNaviFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // No branch of a forward lookup changes any state.
        if (result != null
                && result.error != SearchResult.ERRORNO.NO_ERROR) {
            // 详情请查看{@link SearchResult}类
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null or failed reverse result leaves the marker and address unchanged.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result == null ||
                    TextUtils.isEmpty(result.getAddress()))
                return;
            // Removing the previous marker first keeps at most one position marker on the map. On
            // the first result the field is null and nothing is removed.
            if (fragment.marker != null)
                fragment.marker.remove();
            fragment.setAddress(result.getAddress());
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.drawable.map_show_mine_location);
            // The marker goes at the location carried by the result.
            LatLng point = new LatLng(result.getLocation().latitude,
                    result.getLocation().longitude);
            // Uses the same z-index 9 and draggable settings as the store markers.
            MarkerOptions option = new MarkerOptions().position(point).icon(bitmapDescriptor).zIndex(9).draggable(true);
            // 在地图上添加Marker，并显示
            fragment.marker = (Marker) fragment.baiduMap.addOverlay(option);
            fragment.marker.setTitle("当前位置");
        }
    }
}
