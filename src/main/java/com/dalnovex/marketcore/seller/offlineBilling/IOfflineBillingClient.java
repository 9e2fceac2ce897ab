/*
 * Receiver contract for the offline billing flow. Each of the six callback classes in this package
 * calls one of these methods through IClientDispatcher, naming it with a string literal, so
 * renaming a method here must be matched in its callback. Every call carries parsed data, a
 * MarketError, or null for both.
 */
package com.dalnovex.marketcore.seller.offlineBilling;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.myOrder.model.MyOrderInfoModel;
import com.dalnovex.marketcore.myOrder.model.PayConfig;
import com.dalnovex.marketcore.seller.offlineBilling.model.AddBillingInfo;
import com.dalnovex.marketcore.seller.offlineBilling.model.LotteryInfo;
import com.dalnovex.marketcore.seller.offlineBilling.model.OffBillingOrderInfo;
import com.dalnovex.marketcore.wealthCenter.model.CoinPayModel;

import framework.http.MarketError;

public interface IOfflineBillingClient extends ICoreClient {
	public void onOfflineBilling(AddBillingInfo data, MarketError error);

	public void onOffBillingOrderInfo(OffBillingOrderInfo data, MarketError error);

	public void onOfflinePayConfig(PayConfig data, MarketError error);

	public void onOfflineOrderPayInfo(CoinPayModel data, MarketError error);

	public void onSubmitOfflineOrderInfo(MyOrderInfoModel data, MarketError error);

	public void onOfflineLotteryInfo(LotteryInfo picConfig, MarketError error);
}
