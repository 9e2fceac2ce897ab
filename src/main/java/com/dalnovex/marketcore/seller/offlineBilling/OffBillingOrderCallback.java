/*
 * Relays the offline billing detail reply requested by getOffBillingOrderInfo to
 * onOffBillingOrderInfo listeners. An OffBillingOrderInfo passes through as data and anything else
 * as null. A MarketError is dispatched as the error and then logged.
 */
package com.dalnovex.marketcore.seller.offlineBilling;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.offlineBilling.model.OffBillingOrderInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class OffBillingOrderCallback implements GsonRequest.Listener {
	final OfflineBillingApiImpl api;

	OffBillingOrderCallback(OfflineBillingApiImpl api) {
		this.api = api;
	}

	@Override
	public void onSuccess(Object response) {
		if (response != null && response instanceof OffBillingOrderInfo) {
			OffBillingOrderInfo entity = (OffBillingOrderInfo) response;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IOfflineBillingClient.class, "onOffBillingOrderInfo", entity, null);
		} else {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IOfflineBillingClient.class, "onOffBillingOrderInfo", null, null);
		}
	}

	@Override
	public void onError(Exception e) {
		// Exceptions that are null or not MarketError produce neither a callback nor a log entry.
		if (e != null && e instanceof MarketError) {
			MarketError to = (MarketError) e;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IOfflineBillingClient.class, "onOffBillingOrderInfo", null, to);
			Logger.logException(to);
		}
	}
}
