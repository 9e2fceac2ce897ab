/*
 * Service contract for the session state and for the login, logout and verification requests,
 * implemented by LoginPresenter.
 */
package com.dalnovex.marketcore.login;

import com.dalnovex.marketcore.CoreService;
import com.dalnovex.marketcore.login.model.LoginEntity;

import java.util.Map;

public interface LoginService extends CoreService{
//使用于已经登陆过
	void loadLocalLogin();
	
	LoginEntity getLoginEntity();
	
	void setLoginEntity(LoginEntity entity);
	
	boolean isLoggedIn();
	
	void login(Map<String,String> params);
	
	void logout(Map<String,String> params);
	
	void verifyLogin(String model) ;
}
