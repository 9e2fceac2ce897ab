// Stand-in for the Baidu search SDK's SuggestionSearch: answers on the main looper with the set place (com.baidu.location.LocationSetting) when the keyword names it, else nothing found.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<SuggestionResult.SuggestionInfo>();
        BDLocation place = LocationSetting.place();
        // The only place this stub can suggest is the set place, and only when the keyword names
        // it, while the SDK asks its server and can suggest many places.
        if (place != null && LocationSetting.isNamedBy(place, option.city, option.keyword)) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = place.getAddrStr() != null ? place.getAddrStr() : place.getStreet();
            info.city = place.getCity();
            info.district = place.getDistrict();
            info.pt = new LatLng(place.getLatitude(), place.getLongitude());
            suggestions.add(info);
        }
        return handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(new SuggestionResult(suggestions));
                }
            }
        });
    }
}
