/*
 * Listener contract for login events: login, logout and user-info-change results, each paired with
 * a MarketError that is non-null only when the request failed.
 */
package com.dalnovex.marketcore.login;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.login.model.LogOutEntity;
import com.dalnovex.marketcore.login.model.LoginEntity;

import framework.http.MarketError;

public interface ILoginClient extends ICoreClient{

	public void onLoginInfo(LoginEntity entity,MarketError error) ;
	
	public void onLogOutInfo(LogOutEntity entity , MarketError error);
	
	public void onChangeUserInof(String userName , String userHeader , MarketError error) ;
	
}
