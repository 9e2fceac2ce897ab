/*
 * StoreApiImpl.fetchStores creates one of these per request. It forwards the CheckStoreModel reply
 * as onMineStoreInfo, passing position first, then the model, then the error.
 */
package com.dalnovex.marketcore.stayStore;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.stayStore.model.CheckStoreModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class MineStoreCallback implements GsonRequest.Listener {
    final StoreApiImpl owner;
    /**
     * Copied from the fetchStores call and passed through unchanged as the first dispatch
     * argument.
     */
    final int position;

    MineStoreCallback(StoreApiImpl owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null && response instanceof CheckStoreModel) {
            CheckStoreModel checkStoreModel = (CheckStoreModel) response;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onMineStoreInfo", position, checkStoreModel, null);
        } else {
            // A null reply, or one of another type, dispatches with a null model and a null error.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onMineStoreInfo", position, null, null);
        }
    }

    @Override
    public void onError(Exception e) {
        // A MarketError dispatches with a null model. Any other exception, or null, dispatches
        // nothing.
        if (e != null && e instanceof MarketError) {
            MarketError error = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onMineStoreInfo", position, null, error);
        }
    }

}
