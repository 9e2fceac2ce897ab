/*
 * Forwards the outcome of an order cancellation request to IOrderInfoClient listeners as
 * onCancelPayInfo. On success it passes the parsed BaseMsgEntity; on failure it passes a
 * MarketError.
 */
package com.dalnovex.marketcore.orderInfo;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class CancelOrderCallback implements GsonRequest.Listener {

    final OrderInfoRequester owner;

    CancelOrderCallback(OrderInfoRequester owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null && response instanceof BaseMsgEntity) {
            BaseMsgEntity bean = (BaseMsgEntity) response;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IOrderInfoClient.class, "onCancelPayInfo", bean, null);
            return;
        }
        // A response of any other type sends both arguments as null, so the listener sees neither
        // a result nor an error.
        CoreBus.getCoreService(IClientDispatcher.class)
                .dispatch(IOrderInfoClient.class, "onCancelPayInfo", null, null);
    }

    @Override
    public void onError(Exception e) {
        // Exceptions other than MarketError are dropped without notifying any listener.
        if (e != null && e instanceof MarketError) {
            MarketError error = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IOrderInfoClient.class, "onCancelPayInfo", null, error);
        }
    }
}
