/*
 * Forwards the reply to the exchange display request to IWealthCenterClient listeners as
 * onExchangeShow(model, error) through the client dispatcher. An ExchangeModel body is passed with
 * a null error. Any other body, null included, is passed as two nulls. A MarketError is passed as
 * null data plus the error.
 */
package com.dalnovex.marketcore.wealthCenter;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.wealthCenter.model.ExchangeModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class ExchangeShowCallback implements GsonRequest.IErrorResponse {

    final WealthCenterRequester requester;

    ExchangeShowCallback(WealthCenterRequester wealthCenterRequester) {
        this.requester = wealthCenterRequester;
    }

    @Override
    public void onSuccess(Object response) {
        // The instanceof check already rejects null, so a missing body and a body of the wrong
        // type both take the else path.
        if (response != null && response instanceof ExchangeModel) {
            ExchangeModel model = (ExchangeModel) response;
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IWealthCenterClient.class, "onExchangeShow", model, null);
        } else {
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IWealthCenterClient.class, "onExchangeShow", null, null);
        }

    }

    @Override
    public void onError(Exception error) {
        if (error != null && error instanceof MarketError) {
            MarketError me = (MarketError) error;
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IWealthCenterClient.class, "onExchangeShow", null, me);
        }
    }
}
