/*
 * Relays a GsonRequest result to ISellerBindClient listeners as "onSellerOffstoreBindGetToPayInfo"
 * through the IClientDispatcher service fetched from CoreBus. On success the parsed
 * BindGetToPayInfo goes out as the result with a null error. A MarketError goes out with a null
 * result and is then logged.
 */
package com.dalnovex.marketcore.seller.bind;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.bind.model.BindGetToPayInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class BindGetToPayCallback implements GsonRequest.Listener {
	final SellerBindPresenter owner;

	BindGetToPayCallback(SellerBindPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object response) {
		// A null or differently typed response still fires the event, with result and error both
		// null.
		if (response != null && response instanceof BindGetToPayInfo) {
			BindGetToPayInfo result = (BindGetToPayInfo) response;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class,
			    "onSellerOffstoreBindGetToPayInfo", result, null);
		} else {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class,
			    "onSellerOffstoreBindGetToPayInfo", null, null);
		}
	}

	@Override
	public void onError(Exception error) {
		// Other exception types, or null, are dropped here without any dispatch or log entry.
		if (error != null && error instanceof MarketError) {
			MarketError result = (MarketError) error;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class,
			    "onSellerOffstoreBindGetToPayInfo", null, result);
			Logger.logException(result);
		}
	}
}
