/*
 * Request side of the offstore module, implemented by OffstoreApiClient. Each load method returns
 * nothing, and its result later arrives through a matching ILocalShopClient callback.
 */
package com.dalnovex.marketcore.offstore;

import com.dalnovex.marketcore.CoreService;

import java.util.HashMap;

public interface IOffstoreApi extends CoreService {

	void loadLocalShopList(int page, HashMap<String, String> map);

	void loadMap(HashMap<String, String> map);

	void loadMapBriefInfo(HashMap<String, String> map);

	void loadOffstoreHomepage(String s, String tempId);

	void loadOffstoreDetail(String s);

	void loadHotKeywords();

	void reportOffstore(HashMap<String, String> paramMap);


}
