/*
 * Contract for fetching a goods detail and its evaluations; both answer asynchronously through
 * IGoodsDetailClient.
 */
package com.dalnovex.marketcore.goodsDetail;

import com.dalnovex.marketcore.CoreService;

public interface GoodsDetailService extends CoreService {
	void loadGoodsDetail(String query, String goodsKey);

	void loadGoodsEval(int requestCode, String query, String goodsKey);
}
