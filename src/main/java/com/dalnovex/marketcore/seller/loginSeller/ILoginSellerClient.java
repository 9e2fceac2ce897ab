/*
 * Receiver contract for seller session results. LoginCallback, LogoutCallback and
 * VerifyTokenCallback call these methods through IClientDispatcher by name. Each call carries a
 * parsed entity, a MarketError, or null for both.
 */
package com.dalnovex.marketcore.seller.loginSeller;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.seller.loginSeller.model.LoginSellerEntity;
import com.dalnovex.marketcore.seller.loginSeller.model.VerifSellerLoginEntity;

import framework.http.MarketError;

public interface ILoginSellerClient extends ICoreClient {
	public void onLoginSeller(LoginSellerEntity entity, MarketError error);

	public void onLogOutSeller(BaseMsgEntity entity, MarketError error);

	public void onVerifSellerLoginToken(VerifSellerLoginEntity entity, MarketError error);
}
