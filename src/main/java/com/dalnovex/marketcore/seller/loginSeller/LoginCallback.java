/*
 * Handles the reply to the seller login request sent by LoginSellerApiImpl.login. A
 * LoginSellerEntity whose code is 0 causes three things before listeners hear of it: the token and
 * a semicolon-joined profile string are saved in AppPreferences, and the user info goes to
 * LoginService. Any other reply or a MarketError is passed to onLoginSeller without touching
 * stored state.
 */
package com.dalnovex.marketcore.seller.loginSeller;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.login.LoginService;
import com.dalnovex.marketcore.login.model.LoginEntity;
import com.dalnovex.marketcore.seller.loginSeller.model.LoginSellerEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;
import framework.prefs.AppPreferences;

class LoginCallback implements GsonRequest.Listener {
	final LoginSellerApiImpl api;

	LoginCallback(LoginSellerApiImpl api) {
		this.api = api;
	}

	@Override
	public void onSuccess(Object response) {
		if (response != null && response instanceof LoginSellerEntity) {
			LoginSellerEntity entity = (LoginSellerEntity) response;
			// Only code 0 stores anything. A nonzero code still reaches listeners below with the
			// entity, so they must check the code themselves.
			if(entity.getCode()==0){
				AppPreferences.getPreferences().setSellerLoginToken(entity.getToken());
				LoginEntity info=entity.getUser_info();
				CoreBus.getCoreService(LoginService.class).setLoginEntity(info);
				StringBuffer sb=new StringBuffer();
				// Produces key;username;headurl;usernick. For example, key "k1", username "u1",
				// headurl "h.png" and usernick "n1" give "k1;u1;h.png;n1".
				sb.append(info.getKey()+";").append(info.getUsername()+";").append(info.getInfo().getHeadurl()+";").append(info.getUsernick());
				AppPreferences.getPreferences().setLoginInfo(sb.toString());
			}
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILoginSellerClient.class, "onLoginSeller", entity, null);
		} else {
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILoginSellerClient.class, "onLoginSeller", null, null);
		}
	}

	@Override
	public void onError(Exception e) {
		// An exception that is null or is not a MarketError is neither dispatched nor logged, so
		// listeners get no onLoginSeller call for it.
		if (e != null && e instanceof MarketError) {
			MarketError to = (MarketError) e;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILoginSellerClient.class, "onLoginSeller", null, to);
			Logger.logException(to);
		}
	}
}
