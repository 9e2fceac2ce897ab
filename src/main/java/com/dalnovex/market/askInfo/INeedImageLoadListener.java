/*
 * Turns the outcome of one marker icon load into a marker on the INeedMapFragment's Baidu map. On
 * success the downloaded bitmap is used; on failure the fallback bitmap given at construction is
 * used. Either bitmap is first cached in iconCache under the image uri. It is then drawn as a
 * draggable marker at z-index 9 at the item's inquire latitude and longitude. The item travels in
 * the marker's extra info, and the marker is added to the fragment's markers list when that list
 * exists.
 */
package com.dalnovex.market.askInfo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListItem;

import framework.log.Logger;

class INeedImageLoadListener implements ImageLoadingListener {

	final INeedMapFragment fragment;

	final AskIInfoListItem item;

	/**
	 * Fallback icon. Because it is cached under the failed uri, iconCache holds an entry for that
	 * uri whether the load succeeds or fails.
	 */
	final Bitmap bitmap;

	INeedImageLoadListener(INeedMapFragment fragment, Bitmap bitmap,
			AskIInfoListItem item) {
		this.fragment = fragment;
		this.bitmap = bitmap;
		this.item = item;
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {

	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		// fall back to the default icon when loading fails
		fragment.iconCache.put(arg0, bitmap);
		Logger.debug(INeedMapFragment.TAG + " failed", fragment.iconCache.size() + "");
		BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
				.fromBitmap(bitmap);
		LatLng position = new LatLng(item.getInquire_lat(),
				item.getInquire_lng());
		OverlayOptions options = new MarkerOptions().position(position)
				.icon(bitmapDescriptor).zIndex(9).draggable(true);
		Marker marker = (Marker) fragment.baiduMap
				.addOverlay(options);
		marker.setTitle("店铺Name");
		Bundle _Bundle = new Bundle();
		// The key "askInfo" must match the key INeedMarkerClickListener reads back, or that
		// handler gets null instead of the item.
		_Bundle.putSerializable("askInfo", item);
		marker.setExtraInfo(_Bundle);
		// If the markers list is null, the marker still appears on the map but is not tracked in
		// the list.
		if (null != fragment.markers) {
			fragment.markers.add(marker);
		}
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		// Same steps as the failure path, but using the downloaded bitmap.
		fragment.iconCache.put(arg0, arg2);
		BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
				.fromBitmap(arg2);
		LatLng position = new LatLng(item.getInquire_lat(),
				item.getInquire_lng());
		OverlayOptions options = new MarkerOptions().position(position)
				.icon(bitmapDescriptor).zIndex(9).draggable(true);
		Marker marker = (Marker) fragment.baiduMap
				.addOverlay(options);
		marker.setTitle("店铺Name");
		Bundle _Bundle = new Bundle();
		_Bundle.putSerializable("askInfo", item);
		marker.setExtraInfo(_Bundle);
		if (null != fragment.markers) {
			fragment.markers.add(marker);
		}
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {
	}
}
