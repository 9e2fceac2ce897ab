/*
 * Keeps the current login session in one field that the three callbacks write when their responses
 * arrive. It sends login, logout and verification requests through VolleyRequests. loadLocalLogin
 * rebuilds a session from the string that LoginCallback saved, so isLoggedIn reflects a saved
 * session only after it has run.
 */
package com.dalnovex.marketcore.login;

import android.text.TextUtils;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.login.model.LogOutEntity;
import com.dalnovex.marketcore.login.model.LoginEntity;
import com.dalnovex.marketcore.login.model.VerifLoginEntity;

import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter  extends BaseCoreClient implements LoginService {
	/**
	 * volatile so that a session set or cleared by a callback is visible to readers on other
	 * threads.
	 */
	volatile LoginEntity loginEntity;
	
	@Override
	public void loadLocalLogin() {
		String loginInfo = AppPreferences.getPreferences().getLoginInfo();
		
		// An empty saved string, as written by logout, leaves the session unchanged.
		if(!TextUtils.isEmpty(loginInfo)){
			LoginEntity entity = new LoginEntity();
			
			// Limit -1 keeps trailing empty fields, so "k;u;;" gives four elements with an empty
			// head URL instead of a shorter array.
			String[] array = loginInfo.split(";", -1);
			if(array != null && array.length > 0){
				entity.setKey(array[0]);
				entity.setUsername(array[1]);
				// Only key, username and head URL are read back; the nickname in the fourth slot
				// is not restored.
				entity.setInfo(new LoginEntity().new HeadInfo(array[2]));
			}
			loginEntity = entity;
		}
	}

	
	@Override
	public void login(Map<String, String> params) {
		VolleyRequests.<LoginEntity> sendRequest(1,
				"?mod=login&op=index&client=android", LoginEntity.class,
				new LoginCallback(this), params, null);
		
	}
	

	@Override
	public void logout(Map<String, String> params) {
		VolleyRequests.<LogOutEntity> sendRequest(1,
				"?mod=logout&op=index", LogOutEntity.class,
				new LogoutCallback(this), params, null);
		
	}

	@Override
	public LoginEntity getLoginEntity() {
		return loginEntity;
	}


	@Override
	public boolean isLoggedIn() {
		// Both a non-empty key and a non-empty username are required, so an entity restored with a
		// blank key counts as logged out.
		return loginEntity != null && !TextUtils.isEmpty(loginEntity.getKey()) &&
	            !TextUtils.isEmpty(loginEntity.getUsername());
	}


	@Override
	public void setLoginEntity(LoginEntity entity) {
		this.loginEntity = entity ;
		
	}


	@Override
	public void verifyLogin(String model) {
		Map<String, String> params = new HashMap<String, String>();
		// The value passed in is sent as "key"; VerifyLoginCallback clears the session if the
		// response reports login 0.
		params.put("key", model);
		VolleyRequests.<VerifLoginEntity> sendRequest(0,
				"?mod=login&op=info", VerifLoginEntity.class,
				new VerifyLoginCallback(this), params, null);
		
	}


	
}
