/*
 * Turns the decoded offline store list response into an onOffStoreData call on
 * IStoreHomePageClient. StoreHomePageRequest.loadOffStores creates it, and the request layer calls
 * onSuccess or onError once the request finishes.
 */
package com.dalnovex.marketcore.storeHomePage;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.storeHomePage.model.FirmOffStoreModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class OffStoreCallback implements GsonRequest.Listener {

    final StoreHomePageRequest requester;
    /**
     * Holds the firmId passed to loadOffStores; it is echoed back as the first argument so the
     * client can match the result to its request.
     */
    final int type;

    OffStoreCallback(StoreHomePageRequest requester, int type) {
        this.requester = requester;
        this.type = type;
    }

    @Override
    public void onSuccess(Object entity) {
        // The instanceof test alone already rejects null. Any other decoded type is reported as a
        // success with null data.
        if (entity != null && entity instanceof FirmOffStoreModel) {
            FirmOffStoreModel data = (FirmOffStoreModel) entity;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreHomePageClient.class, "onOffStoreData", type, data, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreHomePageClient.class, "onOffStoreData", type, null, null);

        }
    }

    @Override
    public void onError(Exception x) {
        // Only a MarketError reaches the client. Any other exception produces no dispatch, and
        // unlike the other callbacks, this one does not log.
        if (x != null && x instanceof MarketError) {
            MarketError error = (MarketError) x;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreHomePageClient.class, "onOffStoreData", type, null, error);
        }
    }
}
