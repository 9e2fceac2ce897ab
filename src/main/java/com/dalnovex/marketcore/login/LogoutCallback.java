/*
 * Handles the logout response. A LogOutEntity result clears the presenter session and both stored
 * login strings, then onLogOutInfo is dispatched to ILoginClient listeners.
 */
package com.dalnovex.marketcore.login;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.login.model.LogOutEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;
import framework.prefs.AppPreferences;

class LogoutCallback implements GsonRequest.Listener{
	final LoginPresenter presenter ;
	
	LogoutCallback(LoginPresenter presenter){
		this.presenter = presenter ;
	}

	@Override
	public void onSuccess(Object object) {
		// Any other result leaves the session in place and dispatches a null entity with no error.
		if(object != null && (object instanceof LogOutEntity)){
			
			LogOutEntity entity = (LogOutEntity)object ;
			
			presenter.loginEntity = null ;
			// Blanking the login string makes a later loadLocalLogin restore nothing, since it
			// skips empty strings.
			AppPreferences.getPreferences().setLoginInfo("");
			AppPreferences.getPreferences().setSellerLoginToken("");
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILoginClient.class, "onLogOutInfo", entity , null);
		}else{
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILoginClient.class, "onLogOutInfo", null , null);
		}
	}

	@Override
	public void onError(Exception e) {
		// Only MarketError failures are dispatched; the session is kept on any error.
		if(e != null && e instanceof MarketError){
			MarketError error = (MarketError)e ;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILoginClient.class, "onLogOutInfo", null , error);
			Logger.logException(error);
		}
	}

	
}
