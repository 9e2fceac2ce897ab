/*
 * Reports the reply to the diamond account request to IWealthCenterClient listeners under the
 * method name onMineDismond, spelled that way, through the client dispatcher. The reply is parsed
 * into the same MineCoinModel type that the coin account request uses. A MineCoinModel body is
 * passed with a null error. Other or null bodies are passed as null/null. A MarketError is passed
 * as null data plus the error.
 */
package com.dalnovex.marketcore.wealthCenter;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.wealthCenter.model.MineCoinModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class MineDiamondCallback implements GsonRequest.IErrorResponse {

    final WealthCenterRequester requester;

    MineDiamondCallback(WealthCenterRequester wealthCenterRequester) {
        this.requester = wealthCenterRequester;
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null && response instanceof MineCoinModel) {
            MineCoinModel mcm = (MineCoinModel) response;
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            // The name string must match the listener method's spelling exactly, because the
            // dispatcher finds the method by name.
            dispatcher.dispatch(IWealthCenterClient.class, "onMineDismond", mcm, null);
        } else {
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IWealthCenterClient.class, "onMineDismond", null, null);
        }

    }

    @Override
    public void onError(Exception error) {
        if (error != null && error instanceof MarketError) {
            MarketError me = (MarketError) error;
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IWealthCenterClient.class, "onMineDismond", null, me);
        }
    }
}
