/*
 * A tap on empty map space clears the INeedMapFragment's item detail. A tap on a POI does nothing
 * and returns false.
 */
package com.dalnovex.market.askInfo;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class INeedMapClickListener implements BaiduMap.OnMapClickListener {

	final INeedMapFragment fragment;

	INeedMapClickListener(INeedMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		fragment.clearItemDetail();
	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		return false;
	}
}
