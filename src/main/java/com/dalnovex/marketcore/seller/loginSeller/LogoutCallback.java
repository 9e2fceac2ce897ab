/*
 * Handles the seller logout reply. Any BaseMsgEntity response clears the stored seller token and
 * is passed to onLogOutSeller listeners. Other responses and MarketErrors reach listeners without
 * the token being cleared.
 */
package com.dalnovex.marketcore.seller.loginSeller;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;
import framework.prefs.AppPreferences;

class LogoutCallback implements GsonRequest.Listener {
	final LoginSellerApiImpl api;

	LogoutCallback(LoginSellerApiImpl api) {
		this.api = api;
	}

	@Override
	public void onSuccess(Object response) {
		if (response != null && response instanceof BaseMsgEntity) {
			BaseMsgEntity entity = (BaseMsgEntity) response;
			// The token is cleared without reading any status field of the entity, so every parsed
			// reply ends the locally stored session.
			AppPreferences.getPreferences().setSellerLoginToken(null);
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILoginSellerClient.class, "onLogOutSeller", entity, null);
		} else {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILoginSellerClient.class, "onLogOutSeller", null, null);
		}
	}

	@Override
	public void onError(Exception e) {
		// An exception that is null or of another type is dropped, with no dispatch and no log
		// entry.
		if (e != null && e instanceof MarketError) {
			MarketError to = (MarketError) e;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILoginSellerClient.class, "onLogOutSeller", null, to);
			Logger.logException(to);
		}
	}
}
