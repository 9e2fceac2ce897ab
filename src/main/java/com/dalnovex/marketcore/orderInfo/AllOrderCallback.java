/*
 * Receives the result of an order-list request and forwards it to IOrderInfoClient listeners
 * through the IClientDispatcher service. It carries the request id and state type given at
 * construction, so listeners can match a reply to the call that made it. Every outcome is
 * dispatched by the method name onOrderInfoList, so the argument order here must match that
 * interface method.
 */
package com.dalnovex.marketcore.orderInfo;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.orderInfo.model.AllOrderModel;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class AllOrderCallback implements GsonRequest.Listener {
    final OrderInfoRequester owner;
    final int requestId;
    final String stateType;

    AllOrderCallback(OrderInfoRequester owner, int requestId, String stateType) {
        this.owner = owner;
        this.requestId = requestId;
        this.stateType = stateType;
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null && response instanceof AllOrderModel) {
            AllOrderModel bean = (AllOrderModel) response;
            Logger.debug(OrderInfoRequester.TAG, bean.getOrder_group_list().size() + "");
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IOrderInfoClient.class, "onOrderInfoList", requestId, bean,bean.isHasmore(), stateType, null);
            return;
        }
        // Any response that is not an AllOrderModel still reaches listeners, but with a null bean,
        // hasmore false and no error, so they must handle a null bean.
        CoreBus.getCoreService(IClientDispatcher.class)
                .dispatch(IOrderInfoClient.class, "onOrderInfoList", requestId,null,false, stateType, null);
    }

    @Override
    public void onError(Exception e) {
        // Only a MarketError is forwarded; any other exception returns without a dispatch, so
        // listeners get no callback for that request.
        if (e != null && e instanceof MarketError) {
            MarketError error = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IOrderInfoClient.class, "onOrderInfoList", requestId, null,false, stateType, error);
        }
    }
}
