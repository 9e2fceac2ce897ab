/*
 * Relays the reply to the coin payment request to IWealthCenterClient listeners as
 * onCoinPayInfo(model, error) through the client dispatcher. A CoinPayModel body is delivered with
 * a null error. An unexpected or null body gives null for both arguments. A MarketError gives null
 * data with the error.
 */
package com.dalnovex.marketcore.wealthCenter;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.wealthCenter.model.CoinPayModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class CoinPayCallback implements GsonRequest.IErrorResponse {

    final WealthCenterRequester requester;

    CoinPayCallback(WealthCenterRequester wealthCenterRequester) {
        this.requester = wealthCenterRequester;
    }

    @Override
    public void onSuccess(Object response) {
        // A null body fails instanceof as well, so it shares the else branch with a body of the
        // wrong type.
        if (response != null && response instanceof CoinPayModel) {
            CoinPayModel model = (CoinPayModel) response;
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IWealthCenterClient.class, "onCoinPayInfo", model, null);
        } else {
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IWealthCenterClient.class, "onCoinPayInfo", null, null);
        }

    }

    @Override
    public void onError(Exception error) {
        if (error != null && error instanceof MarketError) {
            MarketError me = (MarketError) error;
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IWealthCenterClient.class, "onCoinPayInfo", null, me);
        }
    }
}
