/*
 * Sends the seller store home page requests. Each method adds the seller login token to the
 * caller's params, then hands the request to VolleyRequests together with a callback object. The
 * callback turns the parsed response or error into an ISellerStoreHomePageClient dispatch, so this
 * class keeps no state of its own between calls.
 */
package com.dalnovex.marketcore.seller.sellerStoreHomePage;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.orderInfo.OrderInfoRequester;
import com.dalnovex.marketcore.storeHomePage.model.StorePageHeaderInfo;
import com.dalnovex.marketcore.storeHomePage.model.StorePageItemGoods;
import com.dalnovex.marketcore.storeHomePage.model.StorePageItemIndex;

import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.HashMap;

public class SellerStoreHomePageModel extends BaseCoreClient implements
		ISellerStoreHomePageRequest {

	private final static String TAG = OrderInfoRequester.class.getSimpleName();

	@Override
	public void requestStoreInfo(HashMap<String, String> params) {
		// This writes into the caller's map, so an existing "token" entry is replaced, and the map
		// stays changed after the call. A null map fails here, before any request is sent.
		params.put(
				"token",
				AppPreferences.getPreferences().getSellerLoginToken());
		VolleyRequests.sendRequest(0, "?mod=seller_stock_store&op=store_info",
				StorePageHeaderInfo.class, new StoreInfoCallback(this),
				params, null);

	}

	@Override
	public void requestStoreRecs(int countPerPage,
			HashMap<String, String> params) {
		params.put(
				"token",
				AppPreferences.getPreferences().getSellerLoginToken());
		// countPerPage becomes the callback's index and is passed back as the first argument of
		// onSellerStorePageItemIndex.
		VolleyRequests.sendRequest(0, "?mod=seller_stock_store&op=store_recs",
				StorePageItemIndex.class, new StoreRecsCallback(this,
						countPerPage), params, null);
	}

	@Override
	public void requestStoreGoods(int countPerPage, int ordKey,
			HashMap<String, String> params) {
		params.put(
				"token",
				AppPreferences.getPreferences().getSellerLoginToken());
		// ordKey becomes the callback's type and countPerPage becomes its index. Only an ordKey of
		// -100 or -101 leads to any client dispatch.
		VolleyRequests.sendRequest(0, "?mod=seller_stock_store&op=store_goods",
				StorePageItemGoods.class, new StoreGoodsCallback(this, ordKey,
						countPerPage), params, null);
	}

}
