/*
 * Relays the pay configuration reply from getPayConfig to onOfflinePayConfig listeners. A
 * PayConfig response goes through as data and anything else as null. A MarketError is passed as
 * the error, dispatched first and then logged.
 */
package com.dalnovex.marketcore.seller.offlineBilling;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.myOrder.model.PayConfig;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class PayConfigCallback implements GsonRequest.Listener {
	final OfflineBillingApiImpl api;

	PayConfigCallback(OfflineBillingApiImpl api) {
		this.api = api;
	}

	@Override
	public void onSuccess(Object response) {
		if (response != null && response instanceof PayConfig) {
			PayConfig entity = (PayConfig) response;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IOfflineBillingClient.class, "onOfflinePayConfig", entity, null);
		} else {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IOfflineBillingClient.class, "onOfflinePayConfig", null, null);
		}
	}

	@Override
	public void onError(Exception e) {
		// Exceptions that are null or not MarketError are neither dispatched nor logged, so
		// listeners get no onOfflinePayConfig call.
		if (e != null && e instanceof MarketError) {
			MarketError to = (MarketError) e;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IOfflineBillingClient.class, "onOfflinePayConfig", null, to);
			Logger.logException(to);
		}
	}
}
