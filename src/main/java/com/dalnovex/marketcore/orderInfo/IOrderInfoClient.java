/*
 * Declares the callbacks that the request callbacks in this package reach through
 * IClientDispatcher by method name. Each one receives the parsed result, or null with a
 * MarketError on failure. Renaming a method or changing its parameter order breaks those
 * string-based dispatch calls.
 */
package com.dalnovex.marketcore.orderInfo;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.orderInfo.model.AllOrderModel;
import com.dalnovex.marketcore.orderInfo.model.OrderDesModel;
import com.dalnovex.marketcore.orderInfo.model.OrderRefundModel;

import framework.http.MarketError;

public interface IOrderInfoClient extends ICoreClient {

    /**
     * The parameters arrive in the order AllOrderCallback passes them: request id, bean, hasmore,
     * state type, then error.
     */
    abstract void onOrderInfoList(int requestId, AllOrderModel bean, boolean hasmore, String state_type, MarketError error);

    abstract void onOrderDesInfo(OrderDesModel bean, MarketError error);

    abstract void onOrderRefundList(int requestId, OrderRefundModel bean, MarketError error);

    abstract void onCancelPayInfo(BaseMsgEntity bean, MarketError error);

    abstract void onConfOrder(BaseMsgEntity bean, MarketError error);

}
