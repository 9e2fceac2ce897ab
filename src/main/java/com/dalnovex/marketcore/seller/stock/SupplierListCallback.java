/*
 * Receives the supplier list response and passes it on to onStockSupplierList, together with the
 * index given by requestSupplierList. Success, an unusable result or a MarketError each produce
 * one dispatch.
 */
package com.dalnovex.marketcore.seller.stock;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.stock.model.StockSupplierInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;

class SupplierListCallback implements GsonRequest.Listener {

	final SellerStockModel model;
	final int index;

	SupplierListCallback(final SellerStockModel model, final int index) {
		this.model = model;
		this.index = index;
	}

	@Override
	public void onSuccess(final Object result) {
		if (result != null && result instanceof StockSupplierInfo) {

			StockSupplierInfo supplierInfo = (StockSupplierInfo) result;

			CoreBus.getCoreService(IClientDispatcher.class).dispatch(
					ISellerStockClient.class, "onStockSupplierList",index, supplierInfo, null);
		} else {
			// A null result, or a result of another class, still notifies the listener, with null
			// data and no error.
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(
					ISellerStockClient.class, "onStockSupplierList", index, null, null);
		}
	}

	@Override
	public void onError(final Exception e) {
		// A MarketError is dispatched but not logged. Any other exception is dropped with no
		// dispatch.
		if (e != null && e instanceof MarketError) {
			final MarketError error = ((MarketError) e);

			CoreBus.getCoreService(IClientDispatcher.class).dispatch(
					ISellerStockClient.class, "onStockSupplierList", index, null, error);

		}
	}

}
