/*
 * Relays a GsonRequest result to ISellerBindClient listeners as "onSellerOffstoreDetail" through
 * the IClientDispatcher service fetched from CoreBus. A success sends the parsed
 * SellerOffstoreDetailInfo with a null error. A MarketError sends a null result with the error,
 * and is then logged.
 */
package com.dalnovex.marketcore.seller.bind;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.bind.model.SellerOffstoreDetailInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class OffstoreDetailCallback implements GsonRequest.Listener {
	final SellerBindPresenter owner;

	OffstoreDetailCallback(SellerBindPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object response) {
		// A null or differently typed response still fires the event, with result and error both
		// null.
		if (response != null && response instanceof SellerOffstoreDetailInfo) {
			SellerOffstoreDetailInfo result = (SellerOffstoreDetailInfo) response;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class, "onSellerOffstoreDetail",
			    result, null);
		} else {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class, "onSellerOffstoreDetail",
			    null, null);
		}
	}

	@Override
	public void onError(Exception error) {
		// Other exception types, or null, cause no dispatch and no log entry.
		if (error != null && error instanceof MarketError) {
			MarketError result = (MarketError) error;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class, "onSellerOffstoreDetail",
			    null, result);
			Logger.logException(result);
		}
	}

}
