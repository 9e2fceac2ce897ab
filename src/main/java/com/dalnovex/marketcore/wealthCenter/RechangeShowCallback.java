/*
 * Passes the reply to the recharge display request to IWealthCenterClient listeners as
 * onRechangeShow(model, error) through the client dispatcher. A RechangeModel body is delivered
 * with a null error. Any other body, null included, is delivered as null/null. A MarketError is
 * delivered as null data with the error.
 */
package com.dalnovex.marketcore.wealthCenter;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.wealthCenter.model.RechangeModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class RechangeShowCallback implements GsonRequest.IErrorResponse {

    final WealthCenterRequester requester;

    RechangeShowCallback(WealthCenterRequester wealthCenterRequester) {
        this.requester = wealthCenterRequester;
    }

    @Override
    public void onSuccess(Object response) {
        // A null body fails instanceof as well, so it joins the wrong-type case in the else
        // branch.
        if (response != null && response instanceof RechangeModel) {
            RechangeModel model = (RechangeModel) response;
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IWealthCenterClient.class, "onRechangeShow", model, null);
        } else {
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IWealthCenterClient.class, "onRechangeShow", null, null);
        }

    }

    @Override
    public void onError(Exception error) {
        if (error != null && error instanceof MarketError) {
            MarketError me = (MarketError) error;
            IClientDispatcher dispatcher = CoreBus.getCoreService(IClientDispatcher.class);
            dispatcher.dispatch(IWealthCenterClient.class, "onRechangeShow", null, me);
        }
    }
}
