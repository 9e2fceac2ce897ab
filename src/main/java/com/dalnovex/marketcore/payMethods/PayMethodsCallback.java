/*
 * Receives the reply to the request sent by PayMethodsPresenter and forwards it to clients as
 * onPayMethodsData through the client dispatcher. A PayMethodsModel result is passed on, an
 * unexpected or null reply sends two nulls, and a MarketError failure sends the error.
 */
package com.dalnovex.marketcore.payMethods;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.payMethods.model.PayMethodsModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class PayMethodsCallback implements GsonRequest.Listener {
    final PayMethodsPresenter presenter;

    PayMethodsCallback(PayMethodsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        // A null or wrongly typed response dispatches with both arguments null, so a client still
        // gets a call.
        if (response != null && response instanceof PayMethodsModel) {
            PayMethodsModel infoModel = (PayMethodsModel) response;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IPayMethodsClient.class, "onPayMethodsData", infoModel, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IPayMethodsClient.class, "onPayMethodsData", null, null);
        }
    }

    @Override
    public void onError(Exception ex) {
        // Only MarketError is forwarded, and any other exception ends here without notifying
        // clients.
        if (ex != null && ex instanceof MarketError) {
            MarketError error = (MarketError) ex;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IPayMethodsClient.class, "onPayMethodsData", null, error);
        }
    }
}
