/*
 * Turns the outcome of a footprint page request into one onFootprintGoodsInfo dispatch to
 * IFootprintClient listeners through the core IClientDispatcher. Each dispatch is tagged with the
 * requestCode that the service was given.
 */
package com.dalnovex.marketcore.footprint;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.footprint.model.FootprintModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class FootprintCallback implements GsonRequest.Listener {

	final FootprintServiceImpl owner;

	/**
	 * Passed back unchanged in every dispatch, so a client can tell which loadPage call a result
	 * answers.
	 */
	final int requestCode;

	FootprintCallback(FootprintServiceImpl owner,int requestCode) {
		this.owner = owner;
		this.requestCode = requestCode;
	}

	@Override
	public void onSuccess(Object result) {
		// A null or non-FootprintModel result still reaches clients, with both the model and the
		// error null.
		if (result == null || !(result instanceof FootprintModel)) {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(
					IFootprintClient.class, "onFootprintGoodsInfo", requestCode, null, null);
			return;
		}

		FootprintModel mall = (FootprintModel) result;
		CoreBus.getCoreService(IClientDispatcher.class).dispatch(
				IFootprintClient.class, "onFootprintGoodsInfo",requestCode, mall, null);
	}

	@Override
	public void onError(Exception error) {
		// Only a MarketError is forwarded; any other exception ends here and no client is called.
		if (error == null || !(error instanceof MarketError)) {
			return;
		}

		MarketError e = (MarketError) error;
		CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                IFootprintClient.class, "onFootprintGoodsInfo",requestCode, null, e);
	}
}
