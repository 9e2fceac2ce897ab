/*
 * Receives the result of loading one offer's map avatar and turns it into a marker on the
 * fragment's map. Success and failure both store a bitmap in bitmapCache under the image URI. Both
 * then add a marker at the offer's position, with the offer in its bundle, and append it to the
 * fragment's markers list. Failure uses the default icon passed in by drawMarkers. The start and
 * cancel callbacks do nothing, so a cancelled load adds no marker.
 */
package com.dalnovex.market.askInfo;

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
import com.dalnovex.marketcore.askInfo.model.AskIInfoListItem;

import framework.log.Logger;

class MarkerImageLoadListener implements ImageLoadingListener {
     final IOfferMapFragment fragment;
     final Bitmap bitmap;
     final AskIInfoListItem item;

    MarkerImageLoadListener(IOfferMapFragment fragment, Bitmap bitmap, AskIInfoListItem item) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.item = item;
    }

    @Override
        public void onLoadingStarted(String s, View view) {

        }

        @Override
        public void onLoadingFailed(String s, View view, FailReason failReason) {
            // fall back to the default icon
            fragment.bitmapCache.put(s, bitmap);
            Logger.debug(IOfferMapFragment.TAG + " failed", fragment.bitmapCache.size() + "");
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            // add marker
            LatLng latLng = new LatLng(item.getInquire_lat(), item.getInquire_lng());
            // Same marker settings as a cache hit in drawMarkers: z-index 9, draggable, the fixed
            // title, and the item stored under askInfo.
            MarkerOptions markerOption = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmapDescriptor)
                    .zIndex(9)
                    .draggable(true);
            Marker marker = (Marker) fragment.baiduMap.addOverlay(markerOption);
            marker.setTitle("店铺Name");
            Bundle bundle = new Bundle();
            bundle.putSerializable("askInfo", item);
            marker.setExtraInfo(bundle);
            if (fragment.markers != null) fragment.markers.add(marker);
        }

        @Override
        public void onLoadingComplete(String s, View view, Bitmap loadedBitmap) {
            // The loaded image is cached under its URI before the marker is built from it.
            fragment.bitmapCache.put(s, loadedBitmap);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(loadedBitmap);
            // add marker
            LatLng latLng = new LatLng(item.getInquire_lat(), item.getInquire_lng());
            MarkerOptions markerOption = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmapDescriptor)
                    .zIndex(9)
                    .draggable(true);
            Marker marker = (Marker) fragment.baiduMap.addOverlay(markerOption);
            marker.setTitle("店铺Name");
            Bundle bundle = new Bundle();
            bundle.putSerializable("askInfo", item);
            marker.setExtraInfo(bundle);
            if (fragment.markers != null) fragment.markers.add(marker);
        }

        @Override
        public void onLoadingCancelled(String s, View view) {

        }
    }
