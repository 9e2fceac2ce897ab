/*
 * Turns the join-config request result into an onStoreJoinConfigInfo call on IStoreEntryClient
 * listeners through the core dispatcher. A StoreJoinConfigInfo goes out as (info, null), any other
 * success result as (null, null), and a MarketError as (null, error).
 */
package com.dalnovex.marketcore.storeEntry;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.storeEntry.model.StoreJoinConfigInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;

class JoinConfigCallback implements GsonRequest.Listener{

    final StoreEntryApiImpl api;

    JoinConfigCallback(StoreEntryApiImpl api) {
        this.api = api;
    }

    @Override
    public void onSuccess(Object obj) {
        // A missing or wrong-type payload is still reported, as (null, null), so listeners always
        // hear back on success.
        if (obj == null || !(obj instanceof StoreJoinConfigInfo)) {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreEntryClient.class, "onStoreJoinConfigInfo", null, null);
            return;
        }

        StoreJoinConfigInfo stateEntry = (StoreJoinConfigInfo) obj;

        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreEntryClient.class, "onStoreJoinConfigInfo", stateEntry, null);
    }

    @Override
    public void onError(Exception err) {
        // Exceptions other than MarketError produce no dispatch, leaving listeners without a
        // response.
        if (err == null || !(err instanceof MarketError)) {
            return;
        }
        MarketError error = (MarketError) err;

        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreEntryClient.class, "onStoreJoinConfigInfo", null, error);
    }
}
