/*
 * Builds the goods-detail and goods-evaluation request URLs and sends them. The attached callbacks
 * carry the caller's key, and for evaluations the requestCode, back to IGoodsDetailClient.
 */
package com.dalnovex.marketcore.goodsDetail;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.goodsDetail.model.GoodsEvalInfo;
import com.dalnovex.marketcore.goodsDetail.model.GoodsInfoModel;

import framework.http.VolleyRequests;

public class GoodsDetailServiceImpl extends BaseCoreClient implements
		GoodsDetailService {

	@Override
	public void loadGoodsDetail(String query, String goodsKey) {
		// query is appended with no separator, so it must supply its own leading "&":
		// "&goods_id=7" gives "?mod=goods&op=goods_detail&goods_id=7".
		String url = "?mod=goods&op=goods_detail" + query;
		VolleyRequests.sendRequest(0, url,
				GoodsInfoModel.class, new GoodsInfoCallback(this, goodsKey),
				null, null);
	}

	@Override
	public void loadGoodsEval(int requestCode, String query, String goodsId) {
		// goodsId becomes the callback's evalKey and is returned under that name in
		// onGoodsEvalInfo.
		String url = "?mod=goods&op=goods_evaluate" + query;
		VolleyRequests.sendRequest(0, url,
				GoodsEvalInfo.class, new GoodsEvalCallback(this, requestCode,
						goodsId), null, null);
	}
}
