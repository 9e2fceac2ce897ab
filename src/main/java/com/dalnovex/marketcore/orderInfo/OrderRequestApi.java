/*
 * Declares the order operations that OrderInfoRequester implements as a CoreService; each one only
 * starts a request and reports later through IOrderInfoClient.
 */
package com.dalnovex.marketcore.orderInfo;

import com.dalnovex.marketcore.CoreService;

import java.util.HashMap;

public interface OrderRequestApi extends CoreService {

    public abstract void loadOrderList(int requestId, String state_type);

    public abstract void loadRefundList(int requestId, HashMap<String, String> map);

    public abstract void cancelOrder(String order_id);

    public abstract void receiveOrder(String order_id);

    public abstract void loadOrderDetail(String order_id);
}
