/*
 * Turns the home-page response into an ontMainFirstData dispatch for IMainClient listeners. Each
 * dispatch carries the page id given at construction, so every result names the page it belongs
 * to.
 */
package com.dalnovex.marketcore.main;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.main.model.MainModel;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class MainCallback implements GsonRequest.Listener {

	final MainPresenter presenter;
	/**
	 * The page id is fixed per request, because MainPresenter creates one callback for each load.
	 */
	final int page ;

	MainCallback(MainPresenter presenter,int page) {
		this.presenter = presenter;
		this.page = page ;
	}

	@Override
	public void onSuccess(Object object) {
		if (object != null && object instanceof MainModel) {
			MainModel model = (MainModel) object;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(
					IMainClient.class, "ontMainFirstData",page, model,null);
		} else {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(
					IMainClient.class, "ontMainFirstData",page, null,null);
		}
	}

	@Override
	public void onError(Exception e) {
		// Only MarketError failures are dispatched and logged; any other exception is ignored.
		if (e != null && e instanceof MarketError) {
			MarketError error = (MarketError) e;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(
					IMainClient.class, "ontMainFirstData",page, null, error);
			Logger.logException(error);
		}
	}

}
