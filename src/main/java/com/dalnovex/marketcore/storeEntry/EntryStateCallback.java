/*
 * Turns the join-state request result into an onStoreEntryStateInfo call on IStoreEntryClient
 * listeners through the core dispatcher. An EntryStateEntry goes out as (entry, null), any other
 * success result as (null, null), and a MarketError as (null, error).
 */
package com.dalnovex.marketcore.storeEntry;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.storeEntry.model.EntryStateEntry;

import framework.http.GsonRequest;
import framework.http.MarketError;

class EntryStateCallback implements GsonRequest.Listener{
    final StoreEntryApiImpl api;

    EntryStateCallback(StoreEntryApiImpl api) {
        this.api = api;
    }

    @Override
    public void onSuccess(Object obj) {
        // Wrong-type and null payloads both reach listeners as (null, null).
        if (obj == null || !(obj instanceof EntryStateEntry)) {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreEntryClient.class, "onStoreEntryStateInfo", null, null);
            return;
        }

        EntryStateEntry stateEntry = (EntryStateEntry) obj;

        // The dispatcher is given the method by its name string, so renaming the interface method
        // means changing this string too.
        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreEntryClient.class, "onStoreEntryStateInfo", stateEntry, null);
    }

    @Override
    public void onError(Exception err) {
        // Other exception types end here with no dispatch at all.
        if (err == null || !(err instanceof MarketError)) {
            return;
        }
        MarketError error = (MarketError) err;

        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreEntryClient.class, "onStoreEntryStateInfo", null, error);
    }
}
