/*
 * Handles the response to LoginPresenter.login. When the code is 0 it stores the entity on the
 * presenter and saves a semicolon-joined summary to preferences. In every outcome except a
 * non-MarketError failure, it dispatches onLoginInfo to ILoginClient listeners.
 */
package com.dalnovex.marketcore.login;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.login.model.LoginEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;
import framework.prefs.AppPreferences;

class LoginCallback implements GsonRequest.Listener{
	final LoginPresenter presenter ;
	
	LoginCallback(LoginPresenter presenter){
		this.presenter = presenter ;
	}

	@Override
	public void onSuccess(Object object) {
		if(object != null && object instanceof LoginEntity){
			LoginEntity entity = (LoginEntity) object ;
			
			// A non-zero code clears the presenter session, but the entity is still dispatched so
			// listeners can read the response.
			if(entity.getCode() == 0){
				presenter.loginEntity = entity ;
				
				StringBuffer loginInfo = new StringBuffer() ;
				
				// Saved as "key;username;headUrl;nickname"; LoginPresenter.loadLocalLogin reads
				// this string back by position, so this order must be kept.
				loginInfo.append(presenter.loginEntity.getKey() + ";").append(presenter.loginEntity.getUsername() + ";")
				.append(presenter.loginEntity.getInfo().getHeadurl()+ ";").append(presenter.loginEntity.getUsernick());
				AppPreferences.getPreferences().setLoginInfo(loginInfo.toString()) ;
				
			}else{
				presenter.loginEntity = null  ;
			}
			
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILoginClient.class, "onLoginInfo", entity , null) ;
			
		}else{
			// A null or unexpected result reaches listeners as a null entity with no error.
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILoginClient.class, "onLoginInfo", null , null);
		}
		
		
	}

	@Override
	public void onError(Exception e) {
		// Only MarketError failures reach listeners; any other exception produces no dispatch.
		if(e != null && e instanceof MarketError){
			MarketError error = (MarketError)e ;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(ILoginClient.class, "onLoginInfo", null , error);
			Logger.logException(error);
		}
	}


	
}
