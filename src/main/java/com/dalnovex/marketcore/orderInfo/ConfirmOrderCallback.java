/*
 * Forwards the outcome of a confirm-receipt request, the one sent by receiveOrder, to
 * IOrderInfoClient listeners as onConfOrder. On success it passes the parsed BaseMsgEntity; on
 * failure it passes a MarketError.
 */
package com.dalnovex.marketcore.orderInfo;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class ConfirmOrderCallback implements GsonRequest.Listener {

    final OrderInfoRequester owner;

    ConfirmOrderCallback(OrderInfoRequester owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null && response instanceof BaseMsgEntity) {
            BaseMsgEntity bean = (BaseMsgEntity) response;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IOrderInfoClient.class, "onConfOrder", bean, null);
            return;
        }
        // A response of any other type sends both arguments as null, so the listener sees neither
        // a result nor an error.
        CoreBus.getCoreService(IClientDispatcher.class)
                .dispatch(IOrderInfoClient.class, "onConfOrder", null, null);
    }

    @Override
    public void onError(Exception e) {
        // Exceptions other than MarketError are dropped without notifying any listener.
        if (e != null && e instanceof MarketError) {
            MarketError error = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IOrderInfoClient.class, "onConfOrder", null, error);
        }
    }
}
