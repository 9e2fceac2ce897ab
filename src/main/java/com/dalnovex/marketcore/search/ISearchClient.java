/*
 * Receives search results. Each carries the requestId passed to SearchApi, so a client can tell
 * which call a reply answers when searches overlap.
 */
package com.dalnovex.marketcore.search;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.search.model.SearchGoodsModel;
import com.dalnovex.marketcore.search.model.SearchShopModel;

import framework.http.MarketError;

public interface ISearchClient extends ICoreClient {
    void onSearchGoodsInfo(int requestId, SearchGoodsModel model, MarketError error);

    void onSearchShopInfo(int requestId, SearchShopModel model, MarketError error);

    void onStockStockKeywords(String keyword);
}
