/*
 * Handles the reply to the coin order request and passes it to IWealthCenterClient listeners as
 * onCoinOrderInfo(model, error) through the client dispatcher. A CoinOrderModel body is delivered
 * with a null error. Any other body, null included, is delivered as null/null. A MarketError is
 * delivered as null data with the error and is then logged, which makes this callback the only
 * wealth-centre callback here that logs.
 */
package com.dalnovex.marketcore.wealthCenter;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.wealthCenter.model.CoinOrderModel;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class CoinOrderCallback implements GsonRequest.IErrorResponse {

    final WealthCenterRequester requester;

    CoinOrderCallback(WealthCenterRequester wealthCenterRequester) {
        this.requester = wealthCenterRequester;
    }

    @Override
    public void onSuccess(Object response) {
        // instanceof is false for null, so both a null body and a body of the wrong type reach the
        // null/null dispatch.
        if (response != null && response instanceof CoinOrderModel) {
            CoinOrderModel model = (CoinOrderModel) response;
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IWealthCenterClient.class, "onCoinOrderInfo", model, null);
        } else {
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IWealthCenterClient.class, "onCoinOrderInfo", null, null);
        }

    }

    @Override
    public void onError(Exception error) {
        // Only MarketError is forwarded and logged; other exceptions and null produce neither a
        // dispatch nor a log entry.
        if (error != null && error instanceof MarketError) {
            MarketError me = (MarketError) error;
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IWealthCenterClient.class, "onCoinOrderInfo", null, me);
            Logger.logException(me);
        }
    }
}
