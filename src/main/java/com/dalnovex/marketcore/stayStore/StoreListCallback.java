/*
 * Routes the reply of StoreApiImpl.fetchJoins to one of four IStayStoreClient events, chosen by
 * the status given at construction. Every dispatch passes position first, then the model, then the
 * error. The same status switch is repeated for a typed reply, for an unusable reply (null model)
 * and for a MarketError (null model, error set). Status values other than -1, 0, 1 and 2 match no
 * case, so such a request dispatches nothing in any of the three paths.
 */
package com.dalnovex.marketcore.stayStore;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.stayStore.model.CheckRecordsModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class StoreListCallback implements GsonRequest.Listener {
    final StoreApiImpl owner;
    /**
     * Picks the event name. It is fixed for the life of the request, because each fetchJoins call
     * builds a new callback.
     */
    final int status;
    final int position;

    StoreListCallback(StoreApiImpl owner, int status, int position) {
        this.owner = owner;
        this.status = status;
        this.position = position;
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null && response instanceof CheckRecordsModel) {
            CheckRecordsModel checkRecordsModel = (CheckRecordsModel) response;
            // Example: status 1 with a parsed CheckRecordsModel dispatches
            // onStoreInfoSuccess(position, model, null). Status -1 would dispatch onStoreInfoAll
            // instead.
            switch (status) {
                case -1:
                    CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onStoreInfoAll", position, checkRecordsModel, null);
                    break;
                case 0:
                    CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onStoreInfoReviewed", position, checkRecordsModel, null);
                    break;
                case 1:
                    CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onStoreInfoSuccess", position, checkRecordsModel, null);
                    break;
                case 2:
                    CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onStoreInfoFail", position, checkRecordsModel, null);
                    break;
            }
        } else {
            // Same mapping with a null model, so the receiver learns the request finished even
            // when the reply was not a CheckRecordsModel.
            switch (status) {
                case -1:
                    CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onStoreInfoAll", position, null, null);
                    break;
                case 0:
                    CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onStoreInfoReviewed", position, null, null);
                    break;
                case 1:
                    CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onStoreInfoSuccess", position, null, null);
                    break;
                case 2:
                    CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onStoreInfoFail", position, null, null);
                    break;
            }
        }
    }

    @Override
    public void onError(Exception e) {
        // A null or non-MarketError exception skips the switch entirely, so no event fires
        // whatever the status.
        if (e != null && e instanceof MarketError) {
            MarketError error = (MarketError) e;
            switch (status) {
                case -1:
                    CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onStoreInfoAll", position, null, error);
                    break;
                case 0:
                    CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onStoreInfoReviewed", position, null, error);
                    break;
                case 1:
                    CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onStoreInfoSuccess", position, null, error);
                    break;
                case 2:
                    CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onStoreInfoFail", position, null, error);
                    break;
            }
        }
    }

}
