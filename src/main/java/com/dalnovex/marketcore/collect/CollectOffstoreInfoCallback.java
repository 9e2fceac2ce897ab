/*
 * Carries the offline store favorites list from CollectPresenterImpl.loadCollectOffstoreInfo to
 * ICollectClient.onCollectOffstoreInfo. It tags the reply with the collectType given at request
 * time.
 */
package com.dalnovex.marketcore.collect;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.collect.model.CollectOffstoreModel;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;

class CollectOffstoreInfoCallback implements GsonRequest.Listener {
    final CollectPresenterImpl presenter;
    /**
     * Echoed back unchanged as the first dispatch argument. A load with type 3, say, produces a
     * call whose first argument is 3 in the success, empty and error cases.
     */
    final int collectType;

    CollectOffstoreInfoCallback(CollectPresenterImpl presenter, int collectType) {
        this.presenter = presenter;
        this.collectType = collectType;
    }

    @Override
    public void onSuccess(Object data) {
        if (data != null && data instanceof CollectOffstoreModel) {
            CollectOffstoreModel entity = (CollectOffstoreModel) data;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICollectClient.class, "onCollectOffstoreInfo",
                    collectType, entity, null);
        } else {
            // The dispatch still happens when the payload is null or not a CollectOffstoreModel,
            // with model and error both null.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICollectClient.class, "onCollectOffstoreInfo",
                    collectType, null, null);
        }
    }

    @Override
    public void onError(Exception err) {
        // Non-MarketError exceptions are ignored here, so no onCollectOffstoreInfo call follows
        // them.
        if (err != null && err instanceof MarketError) {
            MarketError error = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICollectClient.class, "onCollectOffstoreInfo",
                    collectType, null, error);
        }
    }
}
