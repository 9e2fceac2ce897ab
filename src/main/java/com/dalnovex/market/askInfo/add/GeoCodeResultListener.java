/*
 * Handles Baidu geocoder callbacks for the address form. A null result or any error code shows a
 * not-found toast and stops. A successful reverse geocode writes the street and street number into
 * fragment.addressEdit, while a successful forward geocode changes nothing.
 */
package com.dalnovex.market.askInfo.add;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dalnovex.market.util2.TipToast;

/**
 * Fills the address text from a reverse-geocode result; shows a
 * toast when no result is found.
 */
class GeoCodeResultListener implements OnGetGeoCoderResultListener {
    final AskInfoAddressFragment fragment;

    GeoCodeResultListener(AskInfoAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            TipToast.showMessage("抱歉！未能找到结果");
            return;
        }

        result.getLocation();
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            TipToast.showMessage("抱歉！未能找到结果");
            return;
        }

        // The parts are joined with no separator and null parts are skipped: street "X" and number
        // "12" give "X12", and if both are missing the field is set to empty text.
        String str = "";
        if (result.getAddressDetail() != null && result.getAddressDetail().street != null) {
            str += result.getAddressDetail().street;
        }
        if (result.getAddressDetail() != null && result.getAddressDetail().streetNumber != null) {
            str += result.getAddressDetail().streetNumber;
        }

        fragment.addressEdit.setText(str);
    }
}
