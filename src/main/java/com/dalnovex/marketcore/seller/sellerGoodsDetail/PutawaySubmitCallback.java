/*
 * Reports the outcome of SellerGoodsDetailLoader.savePutawayInfo by dispatching
 * onSubmitPutawayInfo(result, error) to ISellerGoodsDetailClient listeners. A parsed BaseMsgEntity
 * goes out as the result and a MarketError as the error, and the other argument is null each time.
 */
package com.dalnovex.marketcore.seller.sellerGoodsDetail;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

/**
 * 商品上架提交回调函数
 */
class PutawaySubmitCallback implements GsonRequest.Listener {
	final SellerGoodsDetailLoader loader;

	PutawaySubmitCallback(SellerGoodsDetailLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onSuccess(Object t) {
		// Null or non-BaseMsgEntity payloads still notify, with both arguments null.
		if (t == null || !(t instanceof BaseMsgEntity)) {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerGoodsDetailClient.class, "onSubmitPutawayInfo", null, null);
			return;
		}
		BaseMsgEntity result = (BaseMsgEntity) t;
		CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerGoodsDetailClient.class, "onSubmitPutawayInfo", result, null);

	}

	@Override
	public void onError(Exception ex) {
		// Non-MarketError exceptions end here, so no listener hears of them.
		if (ex == null || !(ex instanceof MarketError)) {
			return;
		}
		MarketError result = (MarketError) ex;
		CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerGoodsDetailClient.class, "onSubmitPutawayInfo", null, result);
	}

}
