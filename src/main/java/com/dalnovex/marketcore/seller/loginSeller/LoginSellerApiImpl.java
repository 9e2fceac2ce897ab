/*
 * Builds the three seller session requests and hands each to VolleyRequests with its own callback
 * object. Logout and token verification read the seller token stored in AppPreferences, which
 * LoginCallback writes after a successful login. They therefore send a usable token only once a
 * login has completed.
 */
package com.dalnovex.marketcore.seller.loginSeller;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.seller.loginSeller.model.LoginSellerEntity;
import com.dalnovex.marketcore.seller.loginSeller.model.VerifSellerLoginEntity;

import framework.http.GsonRequest;
import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.HashMap;
import java.util.Map;

public class LoginSellerApiImpl extends BaseCoreClient implements LoginSellerApi {

	@Override
	public void login(Map<String, String> map) {

		// This method and logout use method code 1, while verifyToken uses 0. In Volley's
		// Request.Method numbering these are POST and GET.
		int method = 1;
		Class<LoginSellerEntity> clazz = LoginSellerEntity.class;
		GsonRequest.Listener listener = new LoginCallback(this);
		String url = "?mod=seller_login&op=index";
		// The caller's map is sent as given. No token is added here, unlike in the other two
		// requests.
		VolleyRequests.sendRequest(method, url, clazz, listener, map, null);
	}

	@Override
	public void logout() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", AppPreferences.getPreferences().getSellerLoginToken());
		int method = 1;
		Class<BaseMsgEntity> clazz = BaseMsgEntity.class;
		GsonRequest.Listener listener = new LogoutCallback(this);
		String url = "?mod=seller_logout&op=index";
		VolleyRequests.sendRequest(method, url, clazz, listener, params, null);
	}

	@Override
	public void verifyToken() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", AppPreferences.getPreferences().getSellerLoginToken());
		// The token check uses method 0 and sends only the stored token. The reply is parsed as
		// VerifSellerLoginEntity for VerifyTokenCallback.
		int method = 0;
		Class<VerifSellerLoginEntity> clazz = VerifSellerLoginEntity.class;
		GsonRequest.Listener listener = new VerifyTokenCallback(this);
		String url = "?mod=seller_login&op=info";
		VolleyRequests.sendRequest(method, url, clazz, listener, params, null);
	}
}
