/*
 * Relays a GsonRequest result to ISellerBindClient listeners as "onSellerFreeOffstore" through the
 * IClientDispatcher service fetched from CoreBus. It also forwards the request code given at
 * construction. A success sends the parsed SellerFreeOffstoreInfo with a null error. A MarketError
 * sends a null result with the error, and is then logged.
 */
package com.dalnovex.marketcore.seller.bind;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.bind.model.SellerFreeOffstoreInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class FreeOffstoreCallback implements GsonRequest.Listener {
	final SellerBindPresenter owner;
	/**
	 * Passed ahead of result and error in every dispatch, so a listener can match the reply to the
	 * request that produced it.
	 */
	final int requestCode;

	FreeOffstoreCallback(SellerBindPresenter owner, int requestCode) {
		this.owner = owner;
		this.requestCode = requestCode;
	}

	@Override
	public void onSuccess(Object response) {
		// A null or differently typed response still fires the event with the request code and a
		// null result and error.
		if (response != null && response instanceof SellerFreeOffstoreInfo) {
			SellerFreeOffstoreInfo result = (SellerFreeOffstoreInfo) response;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class, "onSellerFreeOffstore",
			    requestCode, result, null);
		} else {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class, "onSellerFreeOffstore",
			    requestCode, null, null);
		}
	}

	@Override
	public void onError(Exception error) {
		// Exceptions other than MarketError, or null, produce no dispatch, so the request code is
		// not reported back in that case.
		if (error != null && error instanceof MarketError) {
			MarketError result = (MarketError) error;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class, "onSellerFreeOffstore",
			    requestCode, null, result);
			Logger.logException(result);
		}
	}

}
