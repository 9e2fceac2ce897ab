/*
 * Forwards the collected stores list from CollectPresenterImpl.loadCollectStoreInfo, tagged with
 * the caller's collectType, to the collect clients through the dispatcher under the name
 * onCollectStoreInfo.
 */
package com.dalnovex.marketcore.collect;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.collect.model.CollectStoreModel;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;

class CollectStoreInfoCallback implements GsonRequest.Listener {
    final CollectPresenterImpl presenter;
    /**
     * Echoed unchanged as the first argument of every dispatch, so a load started with type 2 is
     * reported with 2 whether it succeeds, comes back empty or fails.
     */
    final int collectType;

    CollectStoreInfoCallback(CollectPresenterImpl presenter, int collectType) {
        this.presenter = presenter;
        this.collectType = collectType;
    }

    @Override
    public void onSuccess(Object data) {
        if (data!=null && data instanceof CollectStoreModel){
            CollectStoreModel entity = (CollectStoreModel) data;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICollectClient.class, "onCollectStoreInfo",
                    collectType, entity, null);
        }else{
            // A null or non-CollectStoreModel payload is reported with the type and two nulls.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICollectClient.class, "onCollectStoreInfo",
                    collectType, null, null);
        }
    }

    @Override
    public void onError(Exception err) {
        // Only a MarketError is dispatched. Any other exception is dropped without a call.
        if(err!=null && err instanceof MarketError){
            MarketError error = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICollectClient.class, "onCollectStoreInfo",
                    collectType, null, error);
        }
    }
}
