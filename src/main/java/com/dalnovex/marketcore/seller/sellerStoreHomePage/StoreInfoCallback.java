/*
 * Receives the store info response and passes it on to onSellerStorePageInfo. The listener is
 * notified on success, on an unusable result (with null data and null error) and on a MarketError
 * (with null data).
 */
package com.dalnovex.marketcore.seller.sellerStoreHomePage;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.storeHomePage.model.StorePageHeaderInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class StoreInfoCallback implements GsonRequest.Listener{
	final SellerStoreHomePageModel model;

	StoreInfoCallback(final SellerStoreHomePageModel model) {
		this.model = model;
	}

	@Override
	public void onSuccess(final Object result) {
		// A result that is not a StorePageHeaderInfo is reported just like a null one, with no
		// error object.
		if (result != null && result instanceof StorePageHeaderInfo) {
			StorePageHeaderInfo  info = (StorePageHeaderInfo) result;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(
					ISellerStoreHomePageClient.class, "onSellerStorePageInfo", info,
					null);
		} else {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(
					ISellerStoreHomePageClient.class, "onSellerStorePageInfo", null, null);
		}

	}

	@Override
	public void onError(final Exception e) {
		// Exceptions that are not MarketError are ignored silently, so the listener is never told
		// about them.
		if (e != null && e instanceof MarketError) {
			final MarketError error = ((MarketError) e);
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(
					ISellerStoreHomePageClient.class, "onSellerStorePageInfo", null,
					error);
			Logger.logException(error);
		}
	}
};
