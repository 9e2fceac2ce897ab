/*
 * Converts the result of an evaluation request into one onGoodsEvalInfo dispatch to
 * IGoodsDetailClient. The dispatch passes back the requestCode and evalKey captured when the
 * request was sent.
 */
package com.dalnovex.marketcore.goodsDetail;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.goodsDetail.model.GoodsEvalInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;

class GoodsEvalCallback implements GsonRequest.Listener {
	final GoodsDetailServiceImpl owner;

	/**
	 * Holds whatever key the service passed in; it is echoed unchanged with requestCode, so a
	 * client can match a reply to its request.
	 */
	final String evalKey;

	final int requestCode;

	GoodsEvalCallback(GoodsDetailServiceImpl owner, int requestCode,
					  String evalKey) {
		this.owner = owner;
		this.requestCode = requestCode;
		this.evalKey = evalKey;
	}

	@Override
	public void onSuccess(Object result) {
		// A missing or wrongly typed body is still reported, as a null GoodsEvalInfo with a null
		// error.
		if (result == null || !(result instanceof GoodsEvalInfo)) {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(
					IGoodsDetailClient.class, "onGoodsEvalInfo", requestCode,
					null, evalKey, null);
			return;
		}

		GoodsEvalInfo mGoodsEvalList = (GoodsEvalInfo) result;
		CoreBus.getCoreService(IClientDispatcher.class).dispatch(
				IGoodsDetailClient.class, "onGoodsEvalInfo", requestCode,
				mGoodsEvalList, evalKey, null);
	}

	@Override
	public void onError(Exception error) {
		// Exceptions other than MarketError are dropped without notifying any client.
		if (error == null || !(error instanceof MarketError)) {
			return;
		}

		MarketError e = (MarketError) error;
		CoreBus.getCoreService(IClientDispatcher.class).dispatch(
				IGoodsDetailClient.class, "onGoodsEvalInfo", requestCode, null,
				evalKey, e);
	}
}
