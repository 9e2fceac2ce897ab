/*
 * Relays a GsonRequest result to ISellerBindClient listeners as "onSellerOffstoreBindPayState"
 * through the IClientDispatcher service fetched from CoreBus. On success the parsed
 * BindPayStateInfo is sent as the result with a null error. A MarketError is sent with a null
 * result and is then logged.
 */
package com.dalnovex.marketcore.seller.bind;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.bind.model.BindPayStateInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class BindPayStateCallback implements GsonRequest.Listener {
	final SellerBindPresenter owner;

	BindPayStateCallback(SellerBindPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object response) {
		// A null or differently typed response still fires the event, with result and error both
		// null.
		if (response != null && response instanceof BindPayStateInfo) {
			BindPayStateInfo result = (BindPayStateInfo) response;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class,
			    "onSellerOffstoreBindPayState", result, null);
		} else {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class,
			    "onSellerOffstoreBindPayState", null, null);
		}
	}

	@Override
	public void onError(Exception error) {
		// Exceptions other than MarketError, or null, cause no dispatch and no log entry.
		if (error != null && error instanceof MarketError) {
			MarketError result = (MarketError) error;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class,
			    "onSellerOffstoreBindPayState", null, result);
			Logger.logException(result);
		}
	}

}
