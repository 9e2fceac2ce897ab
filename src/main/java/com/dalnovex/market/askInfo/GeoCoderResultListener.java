/*
 * Handles geocoder callbacks for the offer map: a null or failed result shows a long not-found
 * toast, and a successful reverse lookup writes its non-empty address into the fragment's
 * addressText.
 */
package com.dalnovex.market.askInfo;

import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dalnovex.market.util2.TipToast;

class GeoCoderResultListener implements OnGetGeoCoderResultListener {
        final IOfferMapFragment fragment;

     GeoCoderResultListener(IOfferMapFragment fragment) {
         this.fragment = fragment;
     }

     @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // A successful forward result is not used, so only failures give feedback here.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(fragment.getContext(), "抱歉！未能找到结果", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                TipToast.makeText(fragment.getContext(), "抱歉！未能找到结果", Toast.LENGTH_LONG).show();
            } else {
                // An empty address leaves the previous address text in place.
                if (result != null && !TextUtils.isEmpty(result.getAddress())) {
                    fragment.addressText.setText(result.getAddress());
                }
            }
        }
    }
