/*
 * Receives Baidu geocoder results for an INeedMapFragment. A missing or failed result in either
 * direction shows a long toast. A successful reverse lookup writes its address into the fragment's
 * current location view.
 */
package com.dalnovex.market.askInfo;

import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dalnovex.market.util2.TipToast;

class INeedGeoCodeListener implements OnGetGeoCoderResultListener {

	final INeedMapFragment fragment;

	INeedGeoCodeListener(INeedMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(fragment.getContext(), "抱歉！未能找到结果",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

		// Both a null result and an error code take this branch, so the success branch only sees a
		// usable result.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			TipToast.makeText(fragment.getContext(), "抱歉！未能找到结果",
					Toast.LENGTH_LONG).show();
		} else {
			// An empty address leaves the location view as it was.
			if (null != result && !TextUtils.isEmpty(result.getAddress())) {
				fragment.currentLocationView.setText(result.getAddress());
			}
		}
	}
}
