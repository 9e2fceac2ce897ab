/*
 * Relays a GsonRequest result to ISellerBindClient listeners as
 * "onSellerOffstoreBindPayCreateInfo" through the IClientDispatcher service fetched from CoreBus.
 * On success the parsed BindCreatePaySnInfo is sent as the result with a null error. A MarketError
 * is sent with a null result and is then logged.
 */
package com.dalnovex.marketcore.seller.bind;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.bind.model.BindCreatePaySnInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class BindPayCreateCallback implements GsonRequest.Listener {
	final SellerBindPresenter owner;

	BindPayCreateCallback(SellerBindPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object response) {
		// A response that is null or not a BindCreatePaySnInfo still fires the event, with result
		// and error both null.
		if (response != null && response instanceof BindCreatePaySnInfo) {
			BindCreatePaySnInfo result = (BindCreatePaySnInfo) response;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class,
			    "onSellerOffstoreBindPayCreateInfo", result, null);
		} else {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class,
			    "onSellerOffstoreBindPayCreateInfo", null, null);
		}
	}

	@Override
	public void onError(Exception error) {
		// Exceptions other than MarketError, or null, cause no dispatch and no logging.
		if (error != null && error instanceof MarketError) {
			MarketError result = (MarketError) error;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class,
			    "onSellerOffstoreBindPayCreateInfo", null, result);
			Logger.logException(result);
		}
	}
}
