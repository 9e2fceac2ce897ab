/*
 * Seller session operations whose results arrive asynchronously through ILoginSellerClient, not as
 * return values.
 */
package com.dalnovex.marketcore.seller.loginSeller;

import com.dalnovex.marketcore.CoreService;

import java.util.Map;

public interface LoginSellerApi extends CoreService {

	public void logout();

	public void login(Map<String, String> params);

	public void verifyToken();

}
