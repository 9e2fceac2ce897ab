/*
 * Sends the pay-methods request. Before the call it adds login parameters from stored preferences
 * into the caller's map.
 */
package com.dalnovex.marketcore.payMethods;

import android.text.TextUtils;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.payMethods.model.PayMethodsModel;

import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.Map;

public class PayMethodsPresenter extends BaseCoreClient implements IPayMethodsPresenter{

    @Override
    public void loadPayMethods(Map<String, String> map) {
        String key = AppPreferences.getPreferences().getLoginInfo();
        // the stored login info holds the key before the first ';'
        if(!TextUtils.isEmpty(key)){
            // The caller's map must be non-null and mutable, because it is changed in place. For
            // example, a stored value of abc;xyz sends key abc and client android. With no stored
            // login info, neither entry is added.
            map.put("key", key.split(";")[0]);
            map.put("client", "android");
        }
        VolleyRequests.sendRequest(1, "?mod=member_favorites_store&op=favorites_list", PayMethodsModel.class, new PayMethodsCallback(this), map, null);
    }
}
