/*
 * Requests for the seller store home page: header info, recommendations and goods. Results arrive
 * asynchronously through ISellerStoreHomePageClient, not as return values.
 */
package com.dalnovex.marketcore.seller.sellerStoreHomePage;

import com.dalnovex.marketcore.CoreService;

import java.util.HashMap;

public interface ISellerStoreHomePageRequest extends CoreService {
	
	void requestStoreInfo(HashMap<String,String> params);
	void requestStoreRecs(int countPerPage, HashMap<String, String> params);
	void requestStoreGoods(int countPerPage ,int ordKey, HashMap<String, String> params);
}
