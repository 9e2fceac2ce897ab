/*
 * Turns the join-payment submission result into an onStoreJoinPay call on IStoreEntryClient
 * listeners through the core dispatcher. A StoreJoinPay goes out as (pay, null), any other success
 * result as (null, null), and a MarketError as (null, error).
 */
package com.dalnovex.marketcore.storeEntry;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.storeEntry.model.StoreJoinPay;

import framework.http.GsonRequest;
import framework.http.MarketError;

class JoinPayCallback implements GsonRequest.Listener{

    final StoreEntryApiImpl api;

    JoinPayCallback(StoreEntryApiImpl api) {
        this.api = api;
    }

    @Override
    public void onSuccess(Object obj) {
        // Null and wrong-type payloads both reach listeners as (null, null).
        if (obj == null || !(obj instanceof StoreJoinPay)) {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreEntryClient.class, "onStoreJoinPay", null, null);
            return;
        }

        StoreJoinPay stateEntry = (StoreJoinPay) obj;

        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreEntryClient.class, "onStoreJoinPay", stateEntry, null);
    }

    @Override
    public void onError(Exception err) {
        // Exceptions other than MarketError are dropped without any dispatch.
        if (err == null || !(err instanceof MarketError)) {
            return;
        }
        MarketError error = (MarketError) err;

        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreEntryClient.class, "onStoreJoinPay", null, error);
    }
}
