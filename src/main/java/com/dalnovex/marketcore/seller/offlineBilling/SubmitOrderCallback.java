/*
 * Relays the reply from submitOrder to onSubmitOfflineOrderInfo listeners. A MyOrderInfoModel
 * passes through as data and any other response as null, and no stored state is changed.
 */
package com.dalnovex.marketcore.seller.offlineBilling;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.myOrder.model.MyOrderInfoModel;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class SubmitOrderCallback implements GsonRequest.Listener {
	final OfflineBillingApiImpl api;

	SubmitOrderCallback(OfflineBillingApiImpl api) {
		this.api = api;
	}

	@Override
	public void onSuccess(Object response) {
		// No field of the model is inspected here, so listeners must read the model to tell one
		// outcome from another.
		if (response != null && response instanceof MyOrderInfoModel) {
			MyOrderInfoModel entity = (MyOrderInfoModel) response;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IOfflineBillingClient.class, "onSubmitOfflineOrderInfo", entity, null);
		} else {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IOfflineBillingClient.class, "onSubmitOfflineOrderInfo", null, null);
		}
	}

	@Override
	public void onError(Exception e) {
		if (e != null && e instanceof MarketError) {
			// The MarketError is dispatched before it is logged. A null exception or any other
			// exception type is dropped.
			MarketError to = (MarketError) e;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IOfflineBillingClient.class, "onSubmitOfflineOrderInfo", null, to);
			Logger.logException(to);
		}
	}
}
