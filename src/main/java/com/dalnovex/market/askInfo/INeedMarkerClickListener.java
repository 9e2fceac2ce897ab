/*
 * Handles a tap on a marker in an INeedMapFragment. It reads back the AskIInfoListItem stored
 * under "askInfo" and shows its inquire name in an info window at the marker. It then replaces the
 * fragment's item detail with that item and returns true to consume the tap.
 */
package com.dalnovex.market.askInfo;

import android.graphics.Point;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListItem;

class INeedMarkerClickListener implements BaiduMap.OnMarkerClickListener {

	final INeedMapFragment fragment;

	INeedMarkerClickListener(INeedMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMarkerClick(Marker maker) {

		AskIInfoListItem item = (AskIInfoListItem) maker.getExtraInfo()
				.getSerializable("askInfo");
		String name = item.getInquire_name();
		TextView textView = new TextView(fragment.getContext());
		textView.setBackgroundResource(R.drawable.local_shop_map_show_select_local);
		textView.setGravity(Gravity.CENTER);
		textView.setText(name);

		LatLng ll = maker.getPosition();
		// 将GEO坐标转换为屏幕像素坐标
		Point p = fragment.baiduMap
				.getProjection().toScreenLocation(ll);
		LatLng llInfo = fragment.baiduMap.getProjection()
				.fromScreenLocation(p);

		// The info window is anchored at the resolved marker point with a y offset of -40.
		InfoWindow infoWindow = new InfoWindow(textView, llInfo, -40);
		fragment.baiduMap.showInfoWindow(infoWindow);
		// Clearing the detail before showing the new one leaves only the tapped item's detail
		// visible.
		fragment.clearItemDetail();
		fragment.showItemDetail(item);
		return true;
	}
}
