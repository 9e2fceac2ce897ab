/*
 * Offline billing operations: create a bill, read it, fetch the pay configuration, pay, submit,
 * and check lottery status. Each answers asynchronously through IOfflineBillingClient.
 */
package com.dalnovex.marketcore.seller.offlineBilling;

import com.dalnovex.marketcore.CoreService;

import java.util.HashMap;
import java.util.Map;

public interface OfflineBillingApi extends CoreService {

	public void addBilling(Map<String, String> params);

	public void getOffBillingOrderInfo(String offOrderId);

	public void getPayConfig(Map<String, String> params);

	public void payOrder(HashMap<String, String> params);

	public void submitOrder(Map<String, String> params);

	public void getLotteryInfo(String storeId, String paySn);

}
