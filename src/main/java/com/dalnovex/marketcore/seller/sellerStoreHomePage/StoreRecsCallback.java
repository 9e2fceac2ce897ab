/*
 * Receives the store recommendations response and passes it on to onSellerStorePageItemIndex,
 * together with the index given at construction. The result, a null result or a MarketError each
 * produce exactly one dispatch. Any other exception produces none.
 */
package com.dalnovex.marketcore.seller.sellerStoreHomePage;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.storeHomePage.model.StorePageItemIndex;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class StoreRecsCallback implements GsonRequest.Listener {

	final SellerStoreHomePageModel model;
	/**
	 * Passed back as the listener's first argument. requestStoreRecs fills it with countPerPage.
	 */
	final int index;

	StoreRecsCallback(final SellerStoreHomePageModel model, final int index) {
		this.model = model;
		this.index = index;
	}

	@Override
	public void onSuccess(final Object result) {
		// For example, with index 10 and a valid result, the listener receives (10, indexsInfo,
		// null). A wrong result type gives (10, null, null).
		if (result != null && result instanceof StorePageItemIndex) {
			StorePageItemIndex indexsInfo = (StorePageItemIndex) result;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(
					ISellerStoreHomePageClient.class, "onSellerStorePageItemIndex",
					index, indexsInfo, null);
		} else {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(
					ISellerStoreHomePageClient.class, "onSellerStorePageItemIndex",
					index, null, null);
		}
	}

	@Override
	public void onError(final Exception e) {
		// Only a MarketError reaches the listener, and it is logged after the dispatch.
		if (e != null && e instanceof MarketError) {
			final MarketError error = ((MarketError) e);
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(
					ISellerStoreHomePageClient.class, "onSellerStorePageItemIndex",
					index, null, error);
			Logger.logException(error);
		}
	}
}
