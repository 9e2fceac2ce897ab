/*
 * Receives the outcome of the class-list request and hands it to IClientDispatcher, always naming
 * IStoreClassifyClient's onStoreClassifyTwoInfo along with the requestId fixed at construction. A
 * StoreClassifyInfo result goes out as data with no error, while a null or differently typed
 * result goes out with both data and error null. A MarketError goes out as the error with null
 * data. Any other failure sends nothing.
 */
package com.dalnovex.marketcore.storeClassify;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;

class ClassListCallback implements GsonRequest.Listener{

    /**
     * Stored but never read in this class; only requestId reaches the client.
     */
    final StoreClassifyPresenter presenter;
    final String requestId;
    ClassListCallback(StoreClassifyPresenter presenter, String requestId){
        this.presenter = presenter;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(Object t) {
        // A missing or wrongly typed payload still dispatches, with null data and a null error, so
        // clients must handle that pair.
        if(t != null && t instanceof StoreClassifyInfo) {
            StoreClassifyInfo classifyInfo = (StoreClassifyInfo) t;
            //调用client回调
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IStoreClassifyClient.class, "onStoreClassifyTwoInfo",
                    classifyInfo, requestId, null
            );

        }else{
            //调用client回调
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IStoreClassifyClient.class, "onStoreClassifyTwoInfo",
                    null, requestId, null
            );
        }

    }

    @Override
    public void onError(Exception ex) {
        // Failures that are not MarketError return without dispatching, so a client waiting on
        // this requestId gets no callback for them.
        if(ex == null || !(ex instanceof MarketError)){
            return;
        }

        MarketError marketError = (MarketError) ex;

        //调用client回调
        CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                IStoreClassifyClient.class, "onStoreClassifyTwoInfo",
                null, requestId, marketError
        );

    }
}
