/*
 * Receives the goods-detail reply and forwards it to ISellerGoodsDetailClient listeners through
 * the IClientDispatcher taken from CoreBus. The flag given at construction is the class_id from
 * SellerGoodsDetailLoader.loadGoodsDetail, and it rides along unchanged so a listener can tell
 * which request answered.
 */
package com.dalnovex.marketcore.seller.sellerGoodsDetail;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.goodsDetail.model.GoodsInfoModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

/**
 * 商品详情回调函数
 */
class GoodsDetailCallback implements GsonRequest.Listener {
	final SellerGoodsDetailLoader loader;
	final String flag;

	GoodsDetailCallback(SellerGoodsDetailLoader loader, String flag) {
		this.loader = loader;
		this.flag = flag;
	}

	@Override
	public void onSuccess(Object t) {
		// A null or non-GoodsInfoModel payload still notifies listeners, with both result and
		// error null.
		if (t == null || !(t instanceof GoodsInfoModel)) {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerGoodsDetailClient.class, "onGoodsDetailInfo", null, flag, null);
			return;
		}
		GoodsInfoModel result = (GoodsInfoModel) t;
		CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerGoodsDetailClient.class, "onGoodsDetailInfo", result, flag, null);

	}

	@Override
	public void onError(Exception ex) {
		// Errors that are not MarketError are dropped without any notice.
		if (ex == null || !(ex instanceof MarketError)) {
			return;
		}
		MarketError result = (MarketError) ex;
		CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerGoodsDetailClient.class, "onGoodsDetailInfo", null, flag, result);
	}

}
