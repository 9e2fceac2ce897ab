/*
 * Starts the store-info request by posting the seller login token from AppPreferences to the
 * seller_store/store_info endpoint and asking for the body as SellerInfo. A new SellerInfoCallback
 * made for each call then reports the result to SellerInfoClient listeners.
 */
package com.dalnovex.marketcore.seller.sellerInfo;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.seller.sellerInfo.model.SellerInfo;

import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.HashMap;
import java.util.Map;

public class SellerInfoPresenterImpl extends BaseCoreClient implements SellerInfoPresenter {
    private static final String logTag = SellerInfoPresenterImpl.class.getSimpleName();

    @Override
    public void loadSellerInfo() {
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("token", AppPreferences.getPreferences().getSellerLoginToken());

        // 1 = POST
        VolleyRequests.sendRequest(1, "?mod=seller_store&op=store_info",
                SellerInfo.class, new SellerInfoCallback(this), postParams, null);
    }
}
