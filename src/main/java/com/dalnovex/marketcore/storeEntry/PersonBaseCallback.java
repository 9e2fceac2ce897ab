/*
 * Turns the person-base submission result into an onStoreEntryIndividualInfo call on
 * IStoreEntryClient listeners through the core dispatcher. A StoreEntryEntry goes out as (entry,
 * null), any other success result as (null, null), and a MarketError as (null, error).
 * CompanyBaseCallback dispatches to this same method name.
 */
package com.dalnovex.marketcore.storeEntry;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.storeEntry.model.StoreEntryEntry;

import framework.http.GsonRequest;
import framework.http.MarketError;

class PersonBaseCallback implements GsonRequest.Listener{

    final StoreEntryApiImpl api;

    PersonBaseCallback(StoreEntryApiImpl api) {
        this.api = api;
    }

    @Override
    public void onSuccess(Object obj) {
        // A null or wrong-type payload still notifies listeners, with both arguments null.
        if (obj == null || !(obj instanceof StoreEntryEntry)) {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreEntryClient.class, "onStoreEntryIndividualInfo", null, null);
            return;
        }

        StoreEntryEntry stateEntry = (StoreEntryEntry) obj;

        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreEntryClient.class, "onStoreEntryIndividualInfo", stateEntry, null);
    }

    @Override
    public void onError(Exception err) {
        // Other exception types return here with no dispatch, so listeners hear nothing.
        if (err == null || !(err instanceof MarketError)) {
            return;
        }
        MarketError error = (MarketError) err;

        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreEntryClient.class, "onStoreEntryIndividualInfo", null, error);
    }
}
