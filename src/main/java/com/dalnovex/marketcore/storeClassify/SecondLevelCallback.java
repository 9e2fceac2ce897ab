/*
 * Receives the outcome of the second-level request and hands it to IClientDispatcher under
 * IStoreClassifyClient's onStoreClassifyOneInfo, with the requestId fixed at construction. A
 * StoreClassifyInfo result goes out with no error, while a null or other payload goes out with
 * null data and a null error. A MarketError goes out as the error with null data. Other exceptions
 * dispatch nothing.
 */
package com.dalnovex.marketcore.storeClassify;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;

class SecondLevelCallback implements GsonRequest.Listener{

    /**
     * Kept but never read here; the dispatch uses only requestId.
     */
    final StoreClassifyPresenter presenter;
    final String requestId;
    SecondLevelCallback(StoreClassifyPresenter presenter, String requestId){
        this.presenter = presenter;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(Object t) {
        // TopLevelCallback dispatches to this same method, so clients can tell a second-level
        // reply from a top-level one only by the requestId they passed in.
        if(t != null && t instanceof StoreClassifyInfo) {
            StoreClassifyInfo classifyInfo = (StoreClassifyInfo) t;
            //调用client回调
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IStoreClassifyClient.class, "onStoreClassifyOneInfo",
                    classifyInfo, requestId, null
            );

        }else{
            //调用client回调
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IStoreClassifyClient.class, "onStoreClassifyOneInfo",
                    null, requestId, null
            );
        }

    }

    @Override
    public void onError(Exception ex) {
        // Any failure that is not a MarketError is dropped without a callback, which leaves a
        // waiting client with no reply for that request.
        if(ex == null || !(ex instanceof MarketError)){
            return;
        }

        MarketError marketError = (MarketError) ex;

        //调用client回调
        CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                IStoreClassifyClient.class, "onStoreClassifyOneInfo",
                null, requestId, marketError
        );

    }
}
