/*
 * Receives the stock buy-step response and reports it as onMyOrderInfo on IMyOrderClient, not on
 * ISellerStockClient. A parsed MyOrderInfoModel, an unusable result or a MarketError each produce
 * one dispatch. Any other exception produces none.
 */
package com.dalnovex.marketcore.seller.stock;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.myOrder.IMyOrderClient;
import com.dalnovex.marketcore.myOrder.model.MyOrderInfoModel;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class BuyStepCallback implements GsonRequest.Listener {

	final SellerStockModel model;

	BuyStepCallback(final SellerStockModel model) {
		this.model = model;
	}

	@Override
	public void onSuccess(final Object result) {
		if (result != null && result instanceof MyOrderInfoModel) {

			// Inside this block the local name model shadows the field and refers to the parsed
			// response.
			MyOrderInfoModel model = (MyOrderInfoModel) result;

			CoreBus.getCoreService(IClientDispatcher.class).dispatch(
					IMyOrderClient.class, "onMyOrderInfo", model, null);
		} else {
			// A null result, or a result of another class, is reported with both arguments null.
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(
					IMyOrderClient.class, "onMyOrderInfo", null, null);
		}
	}

	@Override
	public void onError(final Exception e) {
		// Only a MarketError is dispatched and then logged. Other exceptions are dropped.
		if (e != null && e instanceof MarketError) {
			final MarketError error = ((MarketError) e);

			CoreBus.getCoreService(IClientDispatcher.class).dispatch(
					IMyOrderClient.class, "onMyOrderInfo", null, error);

			Logger.logException(error);
		}
	}

}
