/*
 * Listener contract for shop classification results: onShopClassifyInfo receives a whole
 * ShopClassifyModel and onShopClassifyMoreInfo a single GoodsListItem, each with a page number and
 * a MarketError.
 */
package com.dalnovex.marketcore.shopClassify;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.shopClassify.model.GoodsListItem;
import com.dalnovex.marketcore.shopClassify.model.ShopClassifyModel;

import framework.http.MarketError;

public interface IShopClassifyClient extends ICoreClient{
    void onShopClassifyInfo(int page, ShopClassifyModel shopClassifyModel, MarketError error);
    void onShopClassifyMoreInfo(int page, GoodsListItem goodsListItem, MarketError error);
}
