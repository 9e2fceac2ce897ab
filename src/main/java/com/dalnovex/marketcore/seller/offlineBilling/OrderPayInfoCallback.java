/*
 * Relays the payment reply from payOrder to onOfflineOrderPayInfo listeners. A CoinPayModel passes
 * through as data, and any other response as null data with a null error.
 */
package com.dalnovex.marketcore.seller.offlineBilling;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.wealthCenter.model.CoinPayModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class OrderPayInfoCallback implements GsonRequest.Listener {
	final OfflineBillingApiImpl api;

	OrderPayInfoCallback(OfflineBillingApiImpl api) {
		this.api = api;
	}

	@Override
	public void onSuccess(Object response) {
		if (response != null && response instanceof CoinPayModel) {
			CoinPayModel entity = (CoinPayModel) response;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IOfflineBillingClient.class, "onOfflineOrderPayInfo", entity, null);
		} else {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IOfflineBillingClient.class, "onOfflineOrderPayInfo", null, null);
		}
	}

	@Override
	public void onError(Exception e) {
		// A MarketError is dispatched without being logged. A null or other exception type is
		// ignored entirely, so no callback fires.
		if (e != null && e instanceof MarketError) {
			MarketError to = (MarketError) e;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IOfflineBillingClient.class, "onOfflineOrderPayInfo", null, to);
		}
	}
}
