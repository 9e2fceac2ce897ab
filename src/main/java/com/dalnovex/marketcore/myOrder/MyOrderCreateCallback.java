/*
 * Handles the order-creation response requested by MyOrderPresenter.createOrder. It logs the order
 * amount and forwards the parsed model, or a MarketError, to IMyOrderClient.onMyOrderCreateInfo
 * through the client dispatcher.
 */
package com.dalnovex.marketcore.myOrder;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.myOrder.model.MyOrderCreateModel;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class MyOrderCreateCallback implements GsonRequest.Listener {

    final MyOrderPresenter controller;

    MyOrderCreateCallback(MyOrderPresenter controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result or a result of any other type still fires the callback, with both
        // arguments null.
        if (result != null && result instanceof MyOrderCreateModel) {
            MyOrderCreateModel model = (MyOrderCreateModel) result;
            Logger.debug(MyOrderPresenter.TAG, model.getOrder_amount());
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IMyOrderClient.class, "onMyOrderCreateInfo", model, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IMyOrderClient.class, "onMyOrderCreateInfo", null, null);
        }
    }

    @Override
    public void onError(Exception error) {
        // Other exception types are neither forwarded nor logged; a MarketError is dispatched to
        // listeners first and logged afterwards.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IMyOrderClient.class, "onMyOrderCreateInfo", null, marketError);
            Logger.logException(marketError);
        }
    }
}
