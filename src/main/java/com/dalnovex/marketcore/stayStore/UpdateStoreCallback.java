/*
 * StoreApiImpl.modifyStore creates one of these per request. It forwards the StoreModel reply as
 * onUpdateStoreInfo in (model, error) order, which matches its declaration in IStayStoreClient.
 */
package com.dalnovex.marketcore.stayStore;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.stayStore.model.StoreModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class UpdateStoreCallback implements GsonRequest.Listener {
    final StoreApiImpl owner;

    UpdateStoreCallback(StoreApiImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null && response instanceof StoreModel) {
           StoreModel storeModel = (StoreModel) response;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onUpdateStoreInfo", storeModel, null);
        } else {
            // A null reply, or one of another type, still fires the event, with both arguments
            // null.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onUpdateStoreInfo", null, null);
        }
    }

    @Override
    public void onError(Exception e) {
        // Only a MarketError reaches the receiver. A null or any other exception produces no
        // event.
        if (e != null && e instanceof MarketError) {
            MarketError error = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onUpdateStoreInfo", null, error);

        }
    }
}
