/*
 * Debounces map movement on an IOfferMapFragment, which is itself the Runnable posted to its
 * handler. When a move starts, any queued run is cancelled and the address text shows a
 * placeholder. When the move ends, the centre's latitude and longitude are saved and the fragment
 * runs 1000 ms later.
 */
package com.dalnovex.market.askInfo;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class IOfferMapStatusListener implements BaiduMap.OnMapStatusChangeListener {

    final IOfferMapFragment fragment;

    IOfferMapStatusListener(IOfferMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        fragment.getHandler().removeCallbacks(fragment);
        fragment.addressText.setText("定位中...");
    }

    @Override
    public void onMapStatusChange(MapStatus status) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (null != fragment.baiduMap.getMapStatus().target) {

            fragment.latitude = fragment.baiduMap.getMapStatus().target.latitude;
            fragment.longitude = fragment.baiduMap.getMapStatus().target.longitude;
            // Cancel-then-post keeps at most one queued run, so a burst of moves triggers one run
            // a second after the last move stops.
            fragment.getHandler().removeCallbacks(fragment);
            fragment.getHandler().postDelayed(fragment, 1000);
        }
    }
}
