/*
 * Adds one store marker to the map when its icon image finishes loading. Each instance is bound to
 * one store item and a fallback bitmap. On success the loaded image becomes the icon; on failure
 * the fallback is used. In both cases the icon is put in the fragment's iconCache under the image
 * URI. The marker carries a Bundle with the store id and name, which MarkerClickListener reads on
 * tap. It is also recorded in markersById when that map is present. Start and cancel events do
 * nothing, so a cancelled load adds no marker.
 */
package com.dalnovex.market.offstore;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.dalnovex.marketcore.offstore.model.OffstoreMapModel;

import framework.log.Logger;

class MarkerImageLoadListener implements ImageLoadingListener {
    final OffstoreMapFragment fragment;
    /**
     * Fallback icon used when the image fails to load.
     */
    final Bitmap bitmap;
    /**
     * Store whose coordinates, id and name are used for the marker.
     */
    final OffstoreMapModel.LocalShopMapItem item;

    MarkerImageLoadListener(OffstoreMapFragment fragment, Bitmap bitmap, OffstoreMapModel.LocalShopMapItem item) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.item = item;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The fallback is cached under the failed URI, so later iconCache lookups for that URI
        // return it.
        fragment.iconCache.put(imageUri, bitmap);
        Logger.debug(OffstoreMapFragment.TAG + " failed", fragment.iconCache.size() + "");
        // The position parsed below comes from string coordinates. Double.parseDouble throws
        // NumberFormatException for a non-numeric lat or lng, and then no marker is added.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromBitmap(bitmap);
        // 构建MarkerOption，用于在地图上添加Marker
        LatLng point = new LatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.getLng()));
        MarkerOptions option = new MarkerOptions().position(point).icon(bitmapDescriptor).zIndex(9).draggable(true);
        // 在地图上添加Marker，并显示
        Marker marker = (Marker) fragment.baiduMap.addOverlay(option);
        marker.setTitle("店铺Name");

        Bundle mBundle = new Bundle();
        // The item id is stored as a string, matching how MarkerClickListener reads it back with
        // getString.
        mBundle.putString("storeId", String.valueOf(item.getId()));
        mBundle.putString("storeName", item.getName());
        marker.setExtraInfo(mBundle);
        // The entry is skipped when markersById is null; the marker still stays on the map.
        if (fragment.markersById != null)
            fragment.markersById.put(item.getId(), marker);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        // This follows the same path as the failure case, except that the loaded image is cached
        // and used as the icon.
        fragment.iconCache.put(imageUri, loadedImage);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromBitmap(loadedImage);
        // 构建MarkerOption，用于在地图上添加Marker
        LatLng point = new LatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.getLng()));
        MarkerOptions option = new MarkerOptions().position(point).icon(bitmapDescriptor).zIndex(9).draggable(true);
        // 在地图上添加Marker，并显示
        Marker marker = (Marker) fragment.baiduMap.addOverlay(option);
        marker.setTitle("店铺Name");

        Bundle mBundle = new Bundle();
        mBundle.putString("storeId", String.valueOf(item.getId()));
        mBundle.putString("storeName", item.getName());
        marker.setExtraInfo(mBundle);
        if (fragment.markersById != null)
            fragment.markersById.put(item.getId(), marker);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
