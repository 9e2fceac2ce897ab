/*
 * Fetches the seller home-page data by sending the seller login token as the only request
 * parameter. SellerIndexCallback then carries the parsed SellerIndexInfo or MarketError on to
 * SellerIndexClient.
 */
package com.dalnovex.marketcore.seller.sellerIndex;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.seller.sellerIndex.model.SellerIndexInfo;

import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 卖家首页
 */
public class SellerIndexLoader extends BaseCoreClient implements SellerIndexService {
	private static final String TAG = SellerIndexLoader.class.getSimpleName();

	@Override
	public void loadIndex() {
		String token = AppPreferences.getPreferences().getSellerLoginToken();

		// A fresh map is built on each call, so no parameters linger between requests.
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		VolleyRequests.sendRequest(1, "?mod=seller_index&op=index", SellerIndexInfo.class, new SellerIndexCallback(this), map, null);

	}

}
