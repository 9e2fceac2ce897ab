/*
 * Forwards the result of a refund-list request to IOrderInfoClient listeners as onOrderRefundList.
 * It carries the request id given at construction, so a listener can tell which of several list
 * requests a reply answers.
 */
package com.dalnovex.marketcore.orderInfo;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.orderInfo.model.OrderRefundModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class OrderRefundCallback implements GsonRequest.Listener {
    final OrderInfoRequester owner;
    final int requestId;

    OrderRefundCallback(OrderInfoRequester owner, int requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null && response instanceof OrderRefundModel) {
            OrderRefundModel bean = (OrderRefundModel) response;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IOrderInfoClient.class, "onOrderRefundList", requestId, bean, null);
            return;
        }
        // A response of any other type still dispatches, with the request id and both the bean and
        // the error null.
        CoreBus.getCoreService(IClientDispatcher.class)
                .dispatch(IOrderInfoClient.class, "onOrderRefundList", requestId, null, null);
    }

    @Override
    public void onError(Exception e) {
        // Exceptions other than MarketError are dropped, so no reply with this request id ever
        // reaches listeners.
        if (e != null && e instanceof MarketError) {
            MarketError error = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IOrderInfoClient.class, "onOrderRefundList", requestId, null, error);
        }
    }
}
