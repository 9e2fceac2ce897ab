/*
 * Delivers the lottery-status reply for an offline order to onOfflineLotteryInfo listeners. A
 * LotteryInfo passes through as data and any other response as null.
 */
package com.dalnovex.marketcore.seller.offlineBilling;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.offlineBilling.model.LotteryInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;

class LotteryInfoCallback implements GsonRequest.Listener {
	final OfflineBillingApiImpl api;

	LotteryInfoCallback(OfflineBillingApiImpl api) {
		this.api = api;
	}

	@Override
	public void onSuccess(Object response) {
		if (response != null && response instanceof LotteryInfo) {
			LotteryInfo entity = (LotteryInfo) response;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IOfflineBillingClient.class, "onOfflineLotteryInfo", entity, null);
		} else {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IOfflineBillingClient.class, "onOfflineLotteryInfo", null, null);

		}
	}

	@Override
	public void onError(Exception e) {
		// A MarketError is dispatched but, unlike most callbacks in this package, not logged.
		// Other exception types are dropped without a callback.
		if (e != null && e instanceof MarketError) {
			MarketError to = (MarketError) e;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IOfflineBillingClient.class, "onOfflineLotteryInfo", null, to);
		}
	}
}
