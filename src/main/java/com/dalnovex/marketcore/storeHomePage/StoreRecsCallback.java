/*
 * Forwards the decoded store recommendations response to onStorePageItemIndex on
 * IStoreHomePageClient. StoreHomePageRequest.loadStoreRecs creates one per request and passes its
 * storeId in as the type tag.
 */
package com.dalnovex.marketcore.storeHomePage;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.storeHomePage.model.StorePageItemIndex;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class StoreRecsCallback implements GsonRequest.Listener {

    final StoreHomePageRequest  requester;
    /**
     * Holds the storeId given to loadStoreRecs; it is sent unchanged as the int argument of
     * onStorePageItemIndex.
     */
    final int type;

    StoreRecsCallback(StoreHomePageRequest requester, int type) {
        this.requester = requester;
        this.type = type;
    }

    @Override
    public void onSuccess(Object entity) {
        // Only a StorePageItemIndex is forwarded as data; any other result, including null, is
        // forwarded as null with no error.
        if (entity != null && entity instanceof StorePageItemIndex) {
            StorePageItemIndex data = (StorePageItemIndex) entity;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreHomePageClient.class, "onStorePageItemIndex",type,
                 data,null);
        } else {
            // The client receives the same tag on this path, so it can still tell which store's
            // request came back empty.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreHomePageClient.class, "onStorePageItemIndex",type,
                null,null);
        }
    }

    @Override
    public void onError(Exception x) {
        // Exceptions other than MarketError are dropped without a client callback or a log entry.
        if (x != null && x instanceof MarketError) {
            MarketError error = (MarketError) x;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreHomePageClient.class, "onStorePageItemIndex",type,
                null,error);
            // Logged after dispatch, so a client that throws from its handler could prevent this
            // line from running, depending on the dispatcher.
            Logger.logException(error);
        }
    }
}
