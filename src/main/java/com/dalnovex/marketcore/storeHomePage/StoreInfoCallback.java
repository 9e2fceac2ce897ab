/*
 * Converts the decoded store header response into an onStorePageInfo call on IStoreHomePageClient.
 * It is created per request by StoreHomePageRequest.loadStoreInfo. This is the only callback here
 * that passes no int tag, because the client method takes only the data and the error.
 */
package com.dalnovex.marketcore.storeHomePage;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.storeHomePage.model.StorePageHeaderInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class StoreInfoCallback implements GsonRequest.Listener {

    /**
     * Stored but never read in this class.
     */
    final StoreHomePageRequest  requester;

    StoreInfoCallback(StoreHomePageRequest requester) {
        this.requester = requester;
    }

    @Override
    public void onSuccess(Object entity) {
        // A null or unexpected entity type falls to the else branch, so the client sees two nulls
        // rather than an error.
        if (entity != null && entity instanceof StorePageHeaderInfo) {
            StorePageHeaderInfo data = (StorePageHeaderInfo) entity;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreHomePageClient.class, "onStorePageInfo",
                 data,null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreHomePageClient.class, "onStorePageInfo",
                null,null);
        }
    }

    @Override
    public void onError(Exception x) {
        // Any exception that is not a MarketError is dropped without dispatch or logging.
        if (x != null && x instanceof MarketError) {
            MarketError error = (MarketError) x;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreHomePageClient.class, "onStorePageInfo",
                null,error);
            // Logged after dispatch, so a client that throws from its handler could prevent this
            // line from running, depending on the dispatcher.
            Logger.logException(error);
        }
    }
}
