/*
 * Sends the seller stock requests. Each adds the seller login token to the caller's params and
 * hands the request to VolleyRequests with a callback. The supplier list result goes to
 * ISellerStockClient, while the buy-step result goes to IMyOrderClient.
 */
package com.dalnovex.marketcore.seller.stock;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.myOrder.model.MyOrderInfoModel;
import com.dalnovex.marketcore.orderInfo.OrderInfoRequester;
import com.dalnovex.marketcore.seller.stock.model.StockSupplierInfo;

import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.Map;

public class SellerStockModel extends BaseCoreClient implements
		ISellerStockRequest {

	private final static String TAG = OrderInfoRequester.class.getSimpleName();

	@Override
	public void requestSupplierList(int index, Map<String, String> params) {
		// The caller's map is changed in place, and any earlier "token" value is overwritten.
		params.put("token", AppPreferences.getPreferences()
				.getSellerLoginToken());
		VolleyRequests.sendRequest(
				1,
				"?mod=seller_stock&op=store_list",
				StockSupplierInfo.class,
				new SupplierListCallback(this,index),
				params, null);
	}

	@Override
	public void requestBuyStep(Map<String, String> params) {
		params.put("token", AppPreferences.getPreferences()
				.getSellerLoginToken());

		// The response is parsed as MyOrderInfoModel, and BuyStepCallback reports it through
		// onMyOrderInfo.
		VolleyRequests.sendRequest(1,
				"?mod=seller_stock&op=buy_step2",
				MyOrderInfoModel.class, new BuyStepCallback(this), params,
				null);
	}

}
