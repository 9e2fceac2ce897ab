/*
 * Receives the reply to the Alipay result request and forwards it to pay-page clients as
 * onPayResultInfo through the client dispatcher. An AliPayResultModel is passed on, any other
 * success sends two nulls, and a MarketError failure sends the error and then logs it.
 */
package com.dalnovex.marketcore.payPage;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.payPage.model.AliPayResultModel;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class AliPayResultCallback implements GsonRequest.Listener{
    final PayPagePresenter presenter;

    AliPayResultCallback(PayPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        // A null or unexpected response still calls onPayResultInfo, with both arguments null.
        if (response != null && response instanceof AliPayResultModel) {
            AliPayResultModel model = (AliPayResultModel) response;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IPayPageClient.class, "onPayResultInfo", model, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IPayPageClient.class, "onPayResultInfo", null, null);
        }
    }

    @Override
    public void onError(Exception ex) {
        // Exceptions that are not MarketError are neither dispatched nor logged.
        if (ex != null && ex instanceof MarketError) {
            MarketError error = (MarketError) ex;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IPayPageClient.class, "onPayResultInfo", null, error);
            // Logging happens after clients have been told about the error.
            Logger.logException(error);
        }
    }
}
