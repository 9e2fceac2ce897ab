/*
 * Listener contract that the seller store home page callbacks dispatch to by method name through
 * IClientDispatcher. Each method gets either data or a MarketError; when the response arrives but
 * cannot be used, both are null.
 */
package com.dalnovex.marketcore.seller.sellerStoreHomePage;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.storeHomePage.model.StorePageHeaderInfo;
import com.dalnovex.marketcore.storeHomePage.model.StorePageItemIndex;

import framework.http.MarketError;

public interface ISellerStoreHomePageClient extends ICoreClient{

	void onSellerStorePageInfo(StorePageHeaderInfo headerInfo, MarketError error);
	/**
	 * The int argument echoes a value the caller passed when it made the request. For the recs and
	 * goods requests this is countPerPage.
	 */
	void onSellerStorePageItemIndex(int type, StorePageItemIndex indexsInfo, MarketError error);
	void onSellerStorePageItemGoods(int tag, StorePageItemIndex goodsInfo, MarketError error);
	void onSellerStorePageItemGoods02(int tag, StorePageItemIndex goodsInfo, MarketError error);

}
