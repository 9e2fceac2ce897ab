/*
 * Sends the order requests declared by OrderRequestApi. Each method builds a parameter map and
 * calls VolleyRequests.sendRequest with a query path, the model class Gson should parse into and a
 * new callback, then returns at once. The result arrives later through that callback, which
 * dispatches it to IOrderInfoClient listeners. No state is kept between calls.
 */
package com.dalnovex.marketcore.orderInfo;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.orderInfo.model.AllOrderModel;
import com.dalnovex.marketcore.orderInfo.model.OrderDesModel;
import com.dalnovex.marketcore.orderInfo.model.OrderRefundModel;

import framework.http.VolleyRequests;

import java.util.HashMap;

public class OrderInfoRequester extends BaseCoreClient implements OrderRequestApi {

    /**
     * Also used by AllOrderCallback as its log tag.
     */
    static final String TAG = OrderInfoRequester.class.getSimpleName();


    /**
     * 订单列表
     */
    @Override
    public void loadOrderList(int requestId, String state_type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("state_type", state_type);

        // The state type goes both into the request parameters and into the callback, so the reply
        // is labelled with the same value it was asked for.
        VolleyRequests.sendRequest(1, "?mod=member_order&op=order_list",
                AllOrderModel.class,
                new AllOrderCallback(this, requestId, state_type),
                map, null);
    }

    /**
     * 退款列表
     */
    @Override
    public void loadRefundList(int requestId, HashMap<String, String> map) {
        // The caller's map is sent as given; this method neither copies it nor adds parameters, so
        // the caller decides the whole refund query.
        VolleyRequests.sendRequest(1, "?mod=member_refund&op=get_refund_list",
                OrderRefundModel.class,
                new OrderRefundCallback(this, requestId),
                map, null);
    }

    /**
     * 取消订单
     */
    @Override
    public void cancelOrder(String order_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        // The response class and callback must agree, because CancelOrderCallback accepts only a
        // BaseMsgEntity; with any other class every reply would reach listeners as null.
        VolleyRequests.sendRequest(1, "?mod=member_order&op=order_cancel",
                BaseMsgEntity.class,
                new CancelOrderCallback(this),
                map, null);
    }

    /**
     * 确认收货
     */
    @Override
    public void receiveOrder(String order_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        VolleyRequests.sendRequest(1, "?mod=member_order&op=order_receive",
                BaseMsgEntity.class,
                new ConfirmOrderCallback(this),
                map, null);
    }

    /**
     * 订单详情
     */
    @Override
    public void loadOrderDetail(String order_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        // Unlike the other four requests, this one passes 0 as the first argument to sendRequest.
        VolleyRequests.sendRequest(0, "?mod=member_order&op=order_info",
                OrderDesModel.class,
                new OrderDetailCallback(this),
                map, null);

    }
}
