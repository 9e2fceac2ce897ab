/*
 * Debounces map movement on an INeedMapFragment, which is itself the Runnable being posted. When a
 * move starts, any queued run is cancelled and the location text shows a placeholder. When the
 * move ends, the map centre is saved and the fragment runs 1000 ms later.
 */
package com.dalnovex.market.askInfo;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class INeedMapStatusListener implements BaiduMap.OnMapStatusChangeListener {

	final INeedMapFragment fragment;

	INeedMapStatusListener(INeedMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
		fragment.getHandler().removeCallbacks(fragment);
		fragment.currentLocationView.setText("定位中...");
	}

	@Override
	public void onMapStatusChange(MapStatus status) {

	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		if (null != fragment.baiduMap.getMapStatus().target) {

			fragment.selectedLatLng = fragment.baiduMap.getMapStatus().target;

			// Cancelling before posting keeps only one run queued, so several quick moves lead to
			// a single run, one second after the last move.
			fragment.getHandler().removeCallbacks(fragment);
			fragment.getHandler().postDelayed(fragment, 1000);
		}
	}
}
