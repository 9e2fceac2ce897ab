/*
 * Relays a GsonRequest result to ISellerBindClient listeners as "onSellerOffstoreBindSave" through
 * the IClientDispatcher service fetched from CoreBus. A success sends the BaseMsgEntity reply as
 * the result with a null error. A MarketError sends a null result with the error, and is then
 * logged.
 */
package com.dalnovex.marketcore.seller.bind;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class BindSaveCallback implements GsonRequest.Listener {
	final SellerBindPresenter owner;

	BindSaveCallback(SellerBindPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object response) {
		// A null or non-BaseMsgEntity response still fires the event, with result and error both
		// null.
		if (response != null && response instanceof BaseMsgEntity) {
			BaseMsgEntity result = (BaseMsgEntity) response;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class, "onSellerOffstoreBindSave",
			    result, null);
		} else {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class, "onSellerOffstoreBindSave",
			    null, null);
		}
	}

	@Override
	public void onError(Exception error) {
		// Other exception types, or null, are neither dispatched nor logged.
		if (error != null && error instanceof MarketError) {
			MarketError result = (MarketError) error;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerBindClient.class, "onSellerOffstoreBindSave",
			    null, result);
			Logger.logException(result);
		}
	}
}
