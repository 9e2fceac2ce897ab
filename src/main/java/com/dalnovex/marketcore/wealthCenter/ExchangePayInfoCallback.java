/*
 * Relays the outcome of an exchange-pay request to IWealthCenterClient through the
 * IClientDispatcher core service under "onExchangePayInfo". It passes a BaseMsgEntity on success,
 * or a MarketError on failure, which is also logged.
 */
package com.dalnovex.marketcore.wealthCenter;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class ExchangePayInfoCallback implements GsonRequest.Listener {
    final WealthCenterRequester center;

    ExchangePayInfoCallback(WealthCenterRequester center) {
        this.center = center;
    }

    @Override
    public void onSuccess(Object response) {
        // A response that is null or not a BaseMsgEntity still dispatches, with a null result and
        // a null error.
        if (response != null && response instanceof BaseMsgEntity) {
            BaseMsgEntity rt = (BaseMsgEntity) response;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IWealthCenterClient.class, "onExchangePayInfo", rt, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IWealthCenterClient.class, "onExchangePayInfo", null, null);
        }
    }

    @Override
    public void onError(Exception error) {
        // Only a MarketError is dispatched and logged, with dispatch done before logging; other
        // exceptions are dropped silently.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IWealthCenterClient.class, "onExchangePayInfo", null, marketError);
            Logger.logException(marketError);
        }
    }
}
