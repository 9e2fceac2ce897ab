/*
 * Handles taps on offer markers. It reads the offer stored in the marker's bundle and shows an
 * info window with the offer's name at the marker. It then clears the fragment's info card and
 * fills it with that offer.
 */
package com.dalnovex.market.askInfo;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListItem;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final IOfferMapFragment fragment;

     MarkerClickListener(IOfferMapFragment fragment) {
         this.fragment = fragment;
     }

     @Override
        public boolean onMarkerClick(final Marker marker) {
            Bundle extraInfo = marker.getExtraInfo();
            // The askInfo key matches the bundle set wherever offer markers are created.
            AskIInfoListItem item = (AskIInfoListItem) extraInfo.getSerializable("askInfo");
            item.getInquire_id();
            String inquireName = item.getInquire_name();
            TextView textView = new TextView(fragment.getContext());
            textView.setBackgroundResource(R.drawable.local_shop_map_show_select_local);
            textView.setGravity(Gravity.CENTER);
            textView.setText(inquireName);
            LatLng ll = marker.getPosition();
            // The position is converted to screen coordinates and back through the map projection
            // before anchoring the window, which uses a y offset of -40.
            Point p = fragment.baiduMap.getProjection().toScreenLocation(ll);
            LatLng llInfo = fragment.baiduMap.getProjection().fromScreenLocation(p);
            InfoWindow mInfoWindow = new InfoWindow(textView, llInfo, -40);
            fragment.baiduMap.showInfoWindow(mInfoWindow);
            // Clearing first matters, because showOfferInfo skips empty fields.
            fragment.hideInfoCard();
            fragment.showOfferInfo(item);
            // Returning true marks the click as handled.
            return true;
        }
    }
