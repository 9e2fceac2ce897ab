/*
 * Relays the result of a GsonRequest to ISellerBindClient listeners as the
 * "onSellerApplyOffstoreDetail" event, using the IClientDispatcher service fetched from CoreBus on
 * each call. A success passes the parsed SellerApplyOffstoreDetailInfo as the result with a null
 * error. A MarketError failure passes a null result with the error, and is then logged.
 */
package com.dalnovex.marketcore.seller.bind;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.bind.model.SellerApplyOffstoreDetailInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class ApplyOffstoreDetailCallback implements GsonRequest.Listener {
	final SellerBindPresenter owner;

	ApplyOffstoreDetailCallback(SellerBindPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object response) {
		// A null or differently typed response still dispatches the event, with both result and
		// error null, so listeners must cope with an empty success.
		if (response != null && response instanceof SellerApplyOffstoreDetailInfo) {
			SellerApplyOffstoreDetailInfo result = (SellerApplyOffstoreDetailInfo) response;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class, "onSellerApplyOffstoreDetail",
			    result, null);
		} else {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class, "onSellerApplyOffstoreDetail",
			    null, null);
		}
	}

	@Override
	public void onError(Exception error) {
		// Only MarketError failures reach listeners; any other exception, or a null error,
		// produces no dispatch and no log entry.
		if (error != null && error instanceof MarketError) {
			MarketError result = (MarketError) error;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class, "onSellerApplyOffstoreDetail",
			    null, result);
			Logger.logException(result);
		}
	}

}
