/*
 * Service for goods and shop searches. The caller picks a requestId and supplies the query
 * parameters, and results return through ISearchClient.
 */
package com.dalnovex.marketcore.search;

import com.dalnovex.marketcore.CoreService;

import java.util.HashMap;

public interface SearchApi extends CoreService {
    void searchGoods(int requestId, HashMap<String, String> params);

    void searchShops(int requestId, HashMap<String, String> params);
}
