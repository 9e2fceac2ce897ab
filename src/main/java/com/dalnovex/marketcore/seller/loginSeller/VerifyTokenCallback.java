/*
 * Forwards the token-check reply to onVerifSellerLoginToken listeners without changing stored
 * state. A VerifSellerLoginEntity goes through as data and anything else as null. A MarketError is
 * dispatched first and then logged.
 */
package com.dalnovex.marketcore.seller.loginSeller;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.loginSeller.model.VerifSellerLoginEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class VerifyTokenCallback implements GsonRequest.Listener {
	final LoginSellerApiImpl api;

	VerifyTokenCallback(LoginSellerApiImpl api) {
		this.api = api;
	}

	@Override
	public void onSuccess(Object response) {
		// Unlike LoginCallback, this performs no code check and no preference update, so listeners
		// must interpret the login value themselves.
		if (response != null && response instanceof VerifSellerLoginEntity) {
			VerifSellerLoginEntity entity = (VerifSellerLoginEntity) response;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILoginSellerClient.class, "onVerifSellerLoginToken", entity, null);
		} else {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILoginSellerClient.class, "onVerifSellerLoginToken", null, null);
		}
	}

	@Override
	public void onError(Exception e) {
		// Other exception types produce no callback at all.
		if (e != null && e instanceof MarketError) {
			MarketError to = (MarketError) e;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILoginSellerClient.class, "onVerifSellerLoginToken", null, to);
			Logger.logException(to);
		}
	}
}
