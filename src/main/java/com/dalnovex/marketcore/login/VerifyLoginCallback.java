/*
 * Handles the verification response from LoginPresenter.verifyLogin and acts only when the
 * response reports that the session is no longer logged in.
 */
package com.dalnovex.marketcore.login;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.login.model.VerifLoginEntity;

import framework.http.GsonRequest;
import framework.prefs.AppPreferences;

class VerifyLoginCallback implements GsonRequest.Listener{
	final LoginPresenter presenter ;
	
	VerifyLoginCallback(LoginPresenter presenter){
		this.presenter = presenter ;
	}

	@Override
	public void onSuccess(Object object) {
		// Any other result changes nothing and notifies no listener.
		if(object != null && (object instanceof VerifLoginEntity)){
			
			VerifLoginEntity entity = (VerifLoginEntity)object ;
			// Login 0 clears the session as a logout does, then listeners receive onLogOutInfo.
			if(entity != null && entity.getLogin() == 0){
				presenter.loginEntity = null ;
				AppPreferences.getPreferences().setLoginInfo("");
				AppPreferences.getPreferences().setSellerLoginToken("");
				CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILoginClient.class, "onLogOutInfo", entity , null);
			}
			
		}
	}

	/**
	 * Failures are ignored, so a check that cannot complete keeps the current session.
	 */
	@Override
	public void onError(Exception e) {
		
	}

	
}
