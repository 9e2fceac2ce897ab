/*
 * Starts the store home page requests through VolleyRequests. Each request pairs a relative query
 * string and a response class with a callback that decodes the result and notifies
 * IStoreHomePageClient. The id passed to each load method does not go into the request; it is only
 * stored in the callback and echoed to the client.
 */
package com.dalnovex.marketcore.storeHomePage;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.storeHomePage.model.FirmOffStoreModel;
import com.dalnovex.marketcore.storeHomePage.model.StorePageHeaderInfo;
import com.dalnovex.marketcore.storeHomePage.model.StorePageItemAct;
import com.dalnovex.marketcore.storeHomePage.model.StorePageItemGoods;
import com.dalnovex.marketcore.storeHomePage.model.StorePageItemIndex;

import framework.http.VolleyRequests;

import java.util.HashMap;

/**
 * Keeps no state between calls; each request builds its own callback, so concurrent loads do not
 * share anything here.
 */
public class StoreHomePageRequest extends BaseCoreClient implements IStoreHomePageRequest {

    @Override
    public void loadStoreInfo(HashMap<String, String> params) {
        // The caller's params map is passed straight to the request, so any store id the server
        // needs must already be in it.
        VolleyRequests.sendRequest(0,
                "?mod=store&op=store_info",
                StorePageHeaderInfo.class,
                new StoreInfoCallback(StoreHomePageRequest.this),
                params,
                null);
    }

    @Override
    public void loadStoreRecs(int storeId,HashMap<String,String> params) {
        // storeId is not added to params; it reaches StoreRecsCallback only as its type value.
        VolleyRequests.sendRequest(0,
                "?mod=store&op=store_recs",
                StorePageItemIndex.class,
                new StoreRecsCallback(StoreHomePageRequest.this, storeId),
                params,
                null);
    }

    @Override
    public void loadStoreGoods(int storeId,int page, HashMap<String, String> params) {
        // Argument order matters: page becomes the callback's type code and storeId its classId.
        // Only a page of -100 or -101 produces a client notification.
        VolleyRequests.sendRequest(0,
                "?mod=store&op=store_goods",
                StorePageItemGoods.class,
                new StoreGoodsCallback(StoreHomePageRequest.this, page, storeId),
                params,
                null);
    }

    @Override
    public void loadStorePromotion(int storeId, HashMap<String, String> params) {
        // As with store_recs, storeId only tags the result for the client and is not sent with the
        // request.
        VolleyRequests.sendRequest(0,
                "?mod=store&op=store_promotion",
                StorePageItemAct.class,
                new StorePromotionCallback(StoreHomePageRequest.this, storeId),
                params,
                null);

    }

    @Override
    public void loadOffStores(int firmId, String offset) {
        // offset is concatenated onto the query string as is, so it must carry its own leading
        // separator. No params map is sent, and firmId only becomes the callback's type.
        VolleyRequests.sendRequest(0,
                  "?mod=offstore&op=offstores" + offset,
                FirmOffStoreModel.class,
                new OffStoreCallback(StoreHomePageRequest.this, firmId),
                null,
                null);
    }
}
