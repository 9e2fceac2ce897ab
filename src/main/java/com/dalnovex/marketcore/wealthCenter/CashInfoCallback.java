/*
 * Relays the outcome of a cash-info request to IWealthCenterClient through the IClientDispatcher
 * core service under "onCashInfo", either as a CashInfoModel result or as a MarketError.
 */
package com.dalnovex.marketcore.wealthCenter;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.wealthCenter.model.CashInfoModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class CashInfoCallback implements GsonRequest.Listener {
    final WealthCenterRequester center;

    CashInfoCallback(WealthCenterRequester center) {
        this.center = center;
    }

    @Override
    public void onSuccess(Object response) {
        // A response that is null or of another type is still dispatched, with a null result and a
        // null error.
        if (response != null && response instanceof CashInfoModel) {
            CashInfoModel rt = (CashInfoModel) response;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IWealthCenterClient.class, "onCashInfo", rt, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IWealthCenterClient.class, "onCashInfo", null, null);
        }
    }

    @Override
    public void onError(Exception error) {
        // Other exception types, and a null error, are dropped with no dispatch.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IWealthCenterClient.class, "onCashInfo", null, marketError);
        }
    }
}
