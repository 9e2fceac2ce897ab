// Stand-in for the Baidu search SDK's GeoCoder: answers on the main looper from the one place it knows, the location setting (com.baidu.location.LocationSetting).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;

/**
 * A point near the set place gets the place's address; an address whose words are all in the
 * place's names gets the place's point. Anything else is not found.
 */
public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public boolean geocode(GeoCodeOption option) {
        BDLocation place = LocationSetting.place();
        final GeoCodeResult result = place != null && LocationSetting.isNamedBy(place, option.city, option.address)
                ? new GeoCodeResult(new LatLng(place.getLatitude(), place.getLongitude()))
                : new GeoCodeResult(null);
        return handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        BDLocation place = LocationSetting.place();
        LatLng point = option.location;
        ReverseGeoCodeResult.AddressComponent detail = null;
        if (place != null && point != null && LocationSetting.isNear(place, point.latitude, point.longitude)) {
            detail = new ReverseGeoCodeResult.AddressComponent();
            detail.street = place.getStreet();
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(point,
                detail != null ? place.getAddrStr() : null, detail);
        return handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
    }
}
