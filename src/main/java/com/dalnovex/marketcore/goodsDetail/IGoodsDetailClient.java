/*
 * Listener for goods results. The method names and parameter order must keep matching the strings
 * and argument order in the callbacks' dispatch calls. A failure arrives as a null model plus a
 * MarketError.
 */
package com.dalnovex.marketcore.goodsDetail;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.goodsDetail.model.GoodsEvalInfo;
import com.dalnovex.marketcore.goodsDetail.model.GoodsInfoModel;

import framework.http.MarketError;

public interface IGoodsDetailClient extends ICoreClient {
	void onGoodsDetailInfo(GoodsInfoModel goodsInfoModel,
			String goodsKey, MarketError error);

	void onGoodsEvalInfo(int requestCode, GoodsEvalInfo evalInfo,
			String evalKey, MarketError error);
}
