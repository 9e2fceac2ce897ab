/*
 * Turns the result of the coin-pay request into a call of onJoinPayInfo on IStoreEntryClient
 * through the core dispatcher. A CoinPayModel result goes out as (model, null), any other success
 * result as (null, null), and a MarketError as (null, error).
 */
package com.dalnovex.marketcore.storeEntry;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.wealthCenter.model.CoinPayModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class CoinPayCallback implements GsonRequest.Listener{

    final StoreEntryApiImpl api;

    CoinPayCallback(StoreEntryApiImpl api) {
        this.api = api;
    }

    @Override
    public void onSuccess(Object obj) {
        // Null and wrong-type results both land here, so listeners get (null, null) and must treat
        // it as an empty answer.
        if (obj == null || !(obj instanceof CoinPayModel)) {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreEntryClient.class, "onJoinPayInfo", null, null);
            return;
        }

        CoinPayModel stateEntry = (CoinPayModel) obj;

        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreEntryClient.class, "onJoinPayInfo", stateEntry, null);
    }

    @Override
    public void onError(Exception err) {
        // Any exception that is not a MarketError returns with no dispatch, so the listener hears
        // nothing for that request.
        if (err == null || !(err instanceof MarketError)) {
            return;
        }
        MarketError error = (MarketError) err;

        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreEntryClient.class, "onJoinPayInfo", null, error);
    }
}
