/*
 * Delivers the seller_index reply from SellerIndexLoader.loadIndex to SellerIndexClient listeners
 * as onSellerIndexInfo(info, error) through the CoreBus dispatcher. A SellerIndexInfo goes out as
 * info and a MarketError as error, with the other slot null.
 */
package com.dalnovex.marketcore.seller.sellerIndex;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.sellerIndex.model.SellerIndexInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

/**
 * 卖家首页回调函数
 */
class SellerIndexCallback implements GsonRequest.Listener {
	final SellerIndexLoader loader;

	SellerIndexCallback(SellerIndexLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onSuccess(Object t) {
		// Null or mistyped payloads notify with both arguments null.
		if (t == null || !(t instanceof SellerIndexInfo)) {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(SellerIndexClient.class, "onSellerIndexInfo", null, null);

			return;
		}
		SellerIndexInfo result = (SellerIndexInfo) t;
		CoreBus.getCoreService(IClientDispatcher.class).dispatch(SellerIndexClient.class, "onSellerIndexInfo", result, null);

	}

	@Override
	public void onError(Exception ex) {
		// Other exceptions are neither dispatched nor logged.
		if (ex == null || !(ex instanceof MarketError)) {
			return;
		}
		MarketError result = (MarketError) ex;
		CoreBus.getCoreService(IClientDispatcher.class).dispatch(SellerIndexClient.class, "onSellerIndexInfo", null, result);
		// Logging comes after the dispatch, so listeners are told first.
		Logger.logException(result);

	}

}
