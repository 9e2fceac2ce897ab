/*
 * Handles the payment-method response requested by MyOrderPresenter.getPayConfig. It forwards the
 * parsed PayConfig, or a MarketError, to IMyOrderClient.onPayConfig through the client dispatcher.
 */
package com.dalnovex.marketcore.myOrder;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.myOrder.model.PayConfig;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class PayConfigCallback implements GsonRequest.Listener {

    final MyOrderPresenter controller;

    PayConfigCallback(MyOrderPresenter controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result or one of a type other than PayConfig is still reported, with both
        // arguments null.
        if (result != null && result instanceof PayConfig) {
            PayConfig model = (PayConfig) result;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IMyOrderClient.class, "onPayConfig", model, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IMyOrderClient.class, "onPayConfig", null, null);
        }
    }

    @Override
    public void onError(Exception error) {
        // Exceptions that are not a MarketError produce no callback and no log; a MarketError is
        // dispatched first and then logged.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IMyOrderClient.class, "onPayConfig", null, marketError);
            Logger.logException(marketError);
        }
    }
}
