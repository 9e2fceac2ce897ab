/*
 * Relays the reply to OfflineBillingApiImpl.addBilling to onOfflineBilling listeners. An
 * AddBillingInfo response goes through as data, and any other response as null data with a null
 * error. A MarketError is passed as the error and then logged.
 */
package com.dalnovex.marketcore.seller.offlineBilling;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.offlineBilling.model.AddBillingInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class AddBillingCallback implements GsonRequest.Listener {

	final OfflineBillingApiImpl api;

	AddBillingCallback(OfflineBillingApiImpl api) {
		this.api = api;
	}

	@Override
	public void onSuccess(Object response) {
		if (response != null && response instanceof AddBillingInfo) {
			AddBillingInfo entity = (AddBillingInfo) response;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IOfflineBillingClient.class, "onOfflineBilling", entity, null);
		} else {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IOfflineBillingClient.class, "onOfflineBilling", null, null);
		}
	}

	@Override
	public void onError(Exception e) {
		// A null exception, or one that is not a MarketError, is neither dispatched nor logged, so
		// listeners receive no onOfflineBilling call.
		if (e != null && e instanceof MarketError) {
			MarketError to = (MarketError) e;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IOfflineBillingClient.class, "onOfflineBilling", null, to);
			Logger.logException(to);
		}
	}
}
