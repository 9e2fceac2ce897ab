/*
 * Maps each offline billing operation to one VolleyRequests call. Each call has a fixed query
 * string, a response class for parsing, and a new callback that routes the parsed result to the
 * matching IOfflineBillingClient method. Only addBilling adds the stored seller token. The other
 * operations send exactly the parameters passed in or built locally.
 */
package com.dalnovex.marketcore.seller.offlineBilling;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.myOrder.model.MyOrderInfoModel;
import com.dalnovex.marketcore.myOrder.model.PayConfig;
import com.dalnovex.marketcore.seller.offlineBilling.model.AddBillingInfo;
import com.dalnovex.marketcore.seller.offlineBilling.model.LotteryInfo;
import com.dalnovex.marketcore.seller.offlineBilling.model.OffBillingOrderInfo;
import com.dalnovex.marketcore.wealthCenter.model.CoinPayModel;

import framework.http.GsonRequest;
import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.HashMap;
import java.util.Map;

public class OfflineBillingApiImpl extends BaseCoreClient implements OfflineBillingApi {
	
	@Override
	public void addBilling(Map<String, String> params) {
		// Writes into the caller's map, so params must be non-null and mutable. Any token key
		// already present is overwritten.
		params.put("token", AppPreferences.getPreferences().getSellerLoginToken());
		// In Volley's Request.Method numbering, method code 1 is POST and 0 is GET. addBilling,
		// submitOrder and getPayConfig use 1, and the other three use 0.
		int method = 1;
		Class<AddBillingInfo> clazz = AddBillingInfo.class;
		GsonRequest.Listener listener = new AddBillingCallback(this);
		String url = "?mod=offorder&op=add_offbilling";

		VolleyRequests.sendRequest(method, url, clazz, listener, params, null);
	}
	
	@Override
	public void getOffBillingOrderInfo(String orderId) {
		Map<String, String> params = new HashMap<String, String>();
		// The argument is sent under offbilling_id. A null id is stored in the map as it is, since
		// HashMap accepts null values.
		params.put("offbilling_id", orderId);
		int method = 0;
		Class<OffBillingOrderInfo> clazz = OffBillingOrderInfo.class;
		GsonRequest.Listener listener = new OffBillingOrderCallback(this);
		String url = "?mod=offorder&op=offbilling_info";

		VolleyRequests.sendRequest(method, url, clazz, listener, params, null);
	}
	
	@Override
	public void submitOrder(Map<String, String> params) {
		// The caller's parameters are posted unchanged, and the reply is parsed as
		// MyOrderInfoModel for SubmitOrderCallback.
		int method = 1;
		Class<MyOrderInfoModel> clazz = MyOrderInfoModel.class;
		GsonRequest.Listener listener = new SubmitOrderCallback(this);
		String url = "?mod=offorder&op=offorder_done";
		VolleyRequests.sendRequest(method, url, clazz, listener, params, null);
	}

	@Override
	public void getPayConfig(Map<String, String> params) {
		int method = 1;
		Class<PayConfig> clazz = PayConfig.class;
		GsonRequest.Listener listener = new PayConfigCallback(this);
		String url = "?mod=offorder&op=offorder_payinfo";
		VolleyRequests.sendRequest(method, url, clazz, listener, params, null);
	}

	@Override
	public void payOrder(HashMap<String, String> params) {
		// Payment is sent with method 0 and the caller's parameters untouched, and the reply is
		// parsed as CoinPayModel.
		int method = 0;
		Class<CoinPayModel> clazz = CoinPayModel.class;
		GsonRequest.Listener listener = new OrderPayInfoCallback(this);
		String url = "?mod=member_payment&op=offorder_pay";
		VolleyRequests.sendRequest(method, url, clazz, listener, params, null);
	}

	@Override
	public void getLotteryInfo(String storeId, String paySn) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("store_id", storeId);
		param.put("pay_sn", paySn);
		// order_type is always off_order. For example, storeId "12" and paySn "p1" send
		// store_id=12, pay_sn=p1 and order_type=off_order.
		param.put("order_type", "off_order");
		int method = 0;
		Class<LotteryInfo> clazz = LotteryInfo.class;
		GsonRequest.Listener listener = new LotteryInfoCallback(this);
		String url = "?mod=member_promotion_lottery&op=lottery_is_open";
		VolleyRequests.sendRequest(method, url, clazz, listener, param, null);
	}

}
