/*
 * Converts a goods-detail response into one onGoodsDetailInfo dispatch to IGoodsDetailClient. No
 * requestCode is sent, unlike the evaluation callback, so goodsKey alone identifies the request.
 */
package com.dalnovex.marketcore.goodsDetail;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.goodsDetail.model.GoodsInfoModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class GoodsInfoCallback implements GsonRequest.Listener {
	final GoodsDetailServiceImpl owner;
	final String goodsKey;

	GoodsInfoCallback(GoodsDetailServiceImpl owner, String goodsKey) {
		this.owner = owner;
		this.goodsKey = goodsKey;
	}

	@Override
	public void onSuccess(Object result) {
		// A null or non-GoodsInfoModel result dispatches a null model with a null error, so
		// listeners still hear back.
		if (result == null || !(result instanceof GoodsInfoModel)) {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(
					IGoodsDetailClient.class, "onGoodsDetailInfo", null,
					goodsKey, null);
			return;
		}

		GoodsInfoModel mWorkorder = (GoodsInfoModel) result;
		CoreBus.getCoreService(IClientDispatcher.class).dispatch(
				IGoodsDetailClient.class, "onGoodsDetailInfo", mWorkorder,
				goodsKey, null);
	}

	@Override
	public void onError(Exception error) {
		// Only a MarketError reaches clients; a null or any other exception returns with no
		// dispatch.
		if (error == null || !(error instanceof MarketError)) {
			return;
		}

		MarketError e = (MarketError) error;
		CoreBus.getCoreService(IClientDispatcher.class).dispatch(
				IGoodsDetailClient.class, "onGoodsDetailInfo", null, goodsKey, e);
	}
}
