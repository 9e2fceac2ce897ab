/*
 * Handles the order-info response requested by MyOrderPresenter.getOrderInfo. It passes the parsed
 * MyOrderInfoModel, or a MarketError, to IMyOrderClient.onMyOrderInfo through the client
 * dispatcher.
 */
package com.dalnovex.marketcore.myOrder;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.myOrder.model.MyOrderInfoModel;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class MyOrderInfoCallback implements GsonRequest.Listener {

    final MyOrderPresenter controller;

    MyOrderInfoCallback(MyOrderPresenter controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result or one of an unexpected type is still dispatched, with both model and
        // error null.
        if (result != null && result instanceof MyOrderInfoModel) {
            MyOrderInfoModel model = (MyOrderInfoModel) result;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IMyOrderClient.class, "onMyOrderInfo", model, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IMyOrderClient.class, "onMyOrderInfo", null, null);
        }
    }

    @Override
    public void onError(Exception error) {
        // Only a MarketError reaches listeners, and it is dispatched before it is logged; any
        // other exception is silently ignored.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IMyOrderClient.class, "onMyOrderInfo", null, marketError);
            Logger.logException(marketError);
        }
    }
}
