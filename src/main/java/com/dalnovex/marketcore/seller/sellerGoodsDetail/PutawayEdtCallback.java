/*
 * Turns the shelves_info reply from SellerGoodsDetailLoader.loadPutawayInfo into an
 * onPutawayEdtInfo call on ISellerGoodsDetailClient listeners via the dispatcher. Arguments follow
 * the interface's (result, error) order. Success and MarketError both notify, and a MarketError
 * arrives with a null result.
 */
package com.dalnovex.marketcore.seller.sellerGoodsDetail;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.sellerGoodsDetail.model.PutawayEdtInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;

/**
 * 商品库存编辑回调函数
 */
class PutawayEdtCallback implements GsonRequest.Listener {
	final SellerGoodsDetailLoader loader;

	PutawayEdtCallback(SellerGoodsDetailLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onSuccess(Object t) {
		// An empty or mistyped payload yields onPutawayEdtInfo(null, null), so listeners see both
		// arguments null.
		if (t == null || !(t instanceof PutawayEdtInfo)) {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerGoodsDetailClient.class, "onPutawayEdtInfo", null, null);
			return;
		}
		PutawayEdtInfo result = (PutawayEdtInfo) t;
		CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerGoodsDetailClient.class, "onPutawayEdtInfo", result, null);

	}

	@Override
	public void onError(Exception ex) {
		// Other exception types produce no callback at all.
		if (ex == null || !(ex instanceof MarketError)) {
			return;
		}
		MarketError result = (MarketError) ex;
		CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerGoodsDetailClient.class, "onPutawayEdtInfo", null, result);
	}

}
