/*
 * Starts goods and shop searches. Each search gets a callback that remembers its requestId, parses
 * the reply into the matching model and reports it through ISearchClient.
 */
package com.dalnovex.marketcore.search;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.search.model.SearchGoodsModel;
import com.dalnovex.marketcore.search.model.SearchShopModel;

import framework.http.VolleyRequests;

import java.util.HashMap;

public class SearchApiImpl extends BaseCoreClient implements SearchApi {
    private final static String TAG = SearchApiImpl.class.getSimpleName();

    @Override
    public void searchGoods(int requestId, HashMap<String, String> params) {
        // The requestId is not added to params. It stays in the callback and is echoed back, so
        // searchGoods(7, params) ends in onSearchGoodsInfo(7, model, null).
        VolleyRequests.sendRequest(0, "?mod=goods&op=goods_list", SearchGoodsModel.class, new SearchGoodsCallback(this, requestId), params, null);
    }

    @Override
    public void searchShops(int requestId, HashMap<String, String> params) {
        // Shop searches work the same way. SearchShopCallback keeps requestId and reports through
        // onSearchShopInfo.
        VolleyRequests.sendRequest(0, "?mod=search&op=offstore", SearchShopModel.class, new SearchShopCallback(this, requestId), params, null);
    }
}
