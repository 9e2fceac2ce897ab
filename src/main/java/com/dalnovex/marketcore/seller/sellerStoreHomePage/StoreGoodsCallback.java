/*
 * Receives the store goods response and forwards it to one of the two goods listener methods,
 * chosen by the type passed in from requestStoreGoods. For any other type value nothing is
 * dispatched, whether the request succeeds or fails. index is passed back unchanged as the
 * listener's first argument.
 */
package com.dalnovex.marketcore.seller.sellerStoreHomePage;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.storeHomePage.model.StorePageItemGoods;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class StoreGoodsCallback implements GsonRequest.Listener {
	final SellerStoreHomePageModel model;
	/**
	 * Selects the target method: -100 selects onSellerStorePageItemGoods and -101 selects
	 * onSellerStorePageItemGoods02.
	 */
	final int type;
	/**
	 * Echoed back to the listener unchanged. requestStoreGoods fills it with countPerPage.
	 */
	final int index;

	StoreGoodsCallback(final SellerStoreHomePageModel model, final int type, final int index) {
		this.model = model;
		this.type = type;
		this.index = index;
	}

	@Override
	public void onSuccess(final Object result) {
		if (result != null && result instanceof StorePageItemGoods) {
			StorePageItemGoods goodsInfos = (StorePageItemGoods) result;

			// For example, with type -101 and index 20, onSellerStorePageItemGoods02 receives (20,
			// goodsInfos, null). With type 5, this branch does nothing.
			if (type == -100) {
				CoreBus.getCoreService(IClientDispatcher.class).dispatch(
						ISellerStoreHomePageClient.class, "onSellerStorePageItemGoods",
						index, goodsInfos, null);
			} else if (type == -101) {
				CoreBus.getCoreService(IClientDispatcher.class).dispatch(
						ISellerStoreHomePageClient.class, "onSellerStorePageItemGoods02",
						index, goodsInfos, null);
			}
		} else {
			// A null result, or a result of another class, still notifies the selected method, but
			// with both data and error set to null.
			if (type == -100) {
				CoreBus.getCoreService(IClientDispatcher.class).dispatch(
						ISellerStoreHomePageClient.class, "onSellerStorePageItemGoods",
						index, null, null);
			} else if (type == -101) {
				CoreBus.getCoreService(IClientDispatcher.class).dispatch(
						ISellerStoreHomePageClient.class, "onSellerStorePageItemGoods02",
						index, null, null);
			}
		}
	}

	@Override
	public void onError(final Exception e) {
		// A null exception, or one that is not a MarketError, is dropped: there is no dispatch and
		// no log.
		if (e != null && e instanceof MarketError) {
			final MarketError error = ((MarketError) e);
			if (type == -100) {
				CoreBus.getCoreService(IClientDispatcher.class).dispatch(
						ISellerStoreHomePageClient.class, "onSellerStorePageItemGoods",
						index, null, error);
			} else if (type == -101) {
				CoreBus.getCoreService(IClientDispatcher.class).dispatch(
						ISellerStoreHomePageClient.class, "onSellerStorePageItemGoods02",
						index, null, error);
			}
			// The error is logged even when type matches neither code and no listener was told.
			Logger.logException(error);
		}
	}

}
