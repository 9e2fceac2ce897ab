/*
 * Forwards the decoded store promotion response to onStorePageItemAct on IStoreHomePageClient.
 * StoreHomePageRequest.loadStorePromotion creates one per request and passes its storeId in as the
 * type tag.
 */
package com.dalnovex.marketcore.storeHomePage;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.storeHomePage.model.StorePageItemAct;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class StorePromotionCallback implements GsonRequest.Listener {

    final StoreHomePageRequest  requester;
    /**
     * Holds the storeId given to loadStorePromotion, e.g. 42, which is sent unchanged as the first
     * client argument so results for different stores can be told apart.
     */
    final int type;

    StorePromotionCallback(StoreHomePageRequest requester, int type) {
        this.requester = requester;
        this.type = type;
    }

    @Override
    public void onSuccess(Object entity) {
        // Accepts only a StorePageItemAct. Anything else, including null, is reported as success
        // with null data.
        if (entity != null && entity instanceof StorePageItemAct) {
            StorePageItemAct data = (StorePageItemAct) entity;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreHomePageClient.class, "onStorePageItemAct",type,
                 data,null);
        } else {
            // Null data with a null error is what the client must treat as "no promotions", as
            // distinct from a failure.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreHomePageClient.class, "onStorePageItemAct",type,
                null,null);
        }
    }

    @Override
    public void onError(Exception x) {
        // Exceptions other than MarketError produce no dispatch, so the client receives no
        // callback for them.
        if (x != null && x instanceof MarketError) {
            MarketError error = (MarketError) x;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreHomePageClient.class, "onStorePageItemAct",type,
                null,error);
            // Logged after dispatch, so a client that throws from its handler could prevent this
            // line from running, depending on the dispatcher.
            Logger.logException(error);
        }
    }
}
