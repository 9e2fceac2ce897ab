/*
 * Forwards the outcome of an order detail request to IOrderInfoClient listeners as onOrderDesInfo.
 * On success it passes the parsed OrderDesModel; on failure it passes a MarketError.
 */
package com.dalnovex.marketcore.orderInfo;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.orderInfo.model.OrderDesModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class OrderDetailCallback implements GsonRequest.Listener {
    final OrderInfoRequester owner;

    OrderDetailCallback(OrderInfoRequester owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null && response instanceof OrderDesModel) {
            OrderDesModel bean = (OrderDesModel) response;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IOrderInfoClient.class, "onOrderDesInfo", bean, null);
            return;
        }
        // A response of any other type sends both arguments as null, so the listener sees neither
        // a result nor an error.
        CoreBus.getCoreService(IClientDispatcher.class)
                .dispatch(IOrderInfoClient.class, "onOrderDesInfo", null, null);
    }

    @Override
    public void onError(Exception e) {
        // Exceptions other than MarketError are dropped without notifying any listener.
        if (e != null && e instanceof MarketError) {
            MarketError error = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IOrderInfoClient.class, "onOrderDesInfo", null, error);
        }
    }
}
