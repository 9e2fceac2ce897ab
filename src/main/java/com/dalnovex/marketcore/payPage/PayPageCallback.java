/*
 * Receives the pay-page reply and forwards it to clients as onPayPageInfo through the client
 * dispatcher. A PayPageModel is passed on, any other success sends two nulls, and a MarketError
 * failure sends the error and logs it.
 */
package com.dalnovex.marketcore.payPage;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.payPage.model.PayPageModel;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class PayPageCallback implements GsonRequest.Listener {
    final PayPagePresenter presenter;

    PayPageCallback(PayPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        // A null or wrongly typed response dispatches with both arguments null, so clients always
        // get a call on success.
        if (response != null && response instanceof PayPageModel) {
            PayPageModel payPageModel = (PayPageModel) response;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IPayPageClient.class, "onPayPageInfo", payPageModel, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IPayPageClient.class, "onPayPageInfo", null, null);
        }
    }

    @Override
    public void onError(Exception ex) {
        // Only MarketError reaches clients and the log, and other exceptions are ignored.
        if (ex != null && ex instanceof MarketError) {
            MarketError error = (MarketError) ex;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IPayPageClient.class, "onPayPageInfo", null, error);
            Logger.logException(error);
        }
    }
}
