/*
 * Adds the seller login token to the caller's parameters and sends the stock request;
 * StockOrderCallback handles the MyOrderCreateModel response.
 */
package com.dalnovex.marketcore.seller.stockOrder;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.myOrder.model.MyOrderCreateModel;

import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.Map;

public class StockOrderPresenterImpl extends BaseCoreClient implements StockOrderPresenter {
    static final String TAG = StockOrderPresenterImpl.class.getSimpleName();

    @Override
    public void loadStockOrder(Map<String, String> params) {
        // Writes into the caller's map, so params must be non-null and mutable; any existing token
        // entry is overwritten.
        params.put("token", AppPreferences.getPreferences().getSellerLoginToken());
        VolleyRequests.sendRequest(1, "?mod=seller_stock&op=stock", MyOrderCreateModel.class, new StockOrderCallback(this), params, null);
    }


}
