/*
 * Reports the reply to the coin account request to IWealthCenterClient listeners as
 * onMineCoin(model, error) through the client dispatcher. A MineCoinModel body is delivered with a
 * null error. Any other body, null included, becomes a null/null call. A MarketError becomes null
 * data with the error.
 */
package com.dalnovex.marketcore.wealthCenter;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.wealthCenter.model.MineCoinModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class MineCoinCallback implements GsonRequest.IErrorResponse {

    final WealthCenterRequester requester;

    MineCoinCallback(WealthCenterRequester wealthCenterRequester) {
        this.requester = wealthCenterRequester;
    }

    @Override
    public void onSuccess(Object response) {
        // Null fails instanceof too, so both null and a body of the wrong type end in the
        // null/null dispatch.
        if (response != null && response instanceof MineCoinModel) {
            MineCoinModel mcm = (MineCoinModel) response;
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IWealthCenterClient.class, "onMineCoin", mcm, null);
        } else {
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IWealthCenterClient.class, "onMineCoin", null, null);
        }

    }

    @Override
    public void onError(Exception error) {
        if (error != null && error instanceof MarketError) {
            MarketError me = (MarketError) error;
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IWealthCenterClient.class, "onMineCoin", null, me);
        }
    }
}
