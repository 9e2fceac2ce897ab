/*
 * StoreApiImpl.deleteJoin creates one of these per delete request. It forwards the
 * DeleteStoreModel reply, or an error, as ontDeleteStoreInfo to IStayStoreClient, and carries the
 * caller's position through unchanged.
 */
package com.dalnovex.marketcore.stayStore;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.stayStore.model.DeleteStoreModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class DeleteStoreCallback implements GsonRequest.Listener {
    final StoreApiImpl owner;
    /**
     * Passed last in every dispatch. This matches the (model, error, position) order that
     * IStayStoreClient declares for ontDeleteStoreInfo.
     */
    final int position;

    DeleteStoreCallback(StoreApiImpl owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null && response instanceof DeleteStoreModel) {
            DeleteStoreModel deleteStoreModel = (DeleteStoreModel) response;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "ontDeleteStoreInfo", deleteStoreModel, null,position);
        } else {
            // The reply was missing or not a DeleteStoreModel. The event still fires with a null
            // model and a null error.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "ontDeleteStoreInfo", null, null,position);
        }
    }

    @Override
    public void onError(Exception e) {
        // A null or non-MarketError exception is dropped without any dispatch.
        if (e != null && e instanceof MarketError) {
            MarketError error = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "ontDeleteStoreInfo", null, error,position);

        }
    }
}
