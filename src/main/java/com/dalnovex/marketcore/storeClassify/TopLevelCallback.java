/*
 * Receives the outcome of the top-level request and hands it to IClientDispatcher under
 * IStoreClassifyClient's onStoreClassifyOneInfo, tagged with the requestId given at construction.
 * A StoreClassifyInfo result is sent as data, while a null or other payload is sent as null data
 * with a null error. A MarketError is sent as the error with null data. Any other exception
 * produces no dispatch.
 */
package com.dalnovex.marketcore.storeClassify;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;

class TopLevelCallback implements GsonRequest.Listener{

    /**
     * Held but unused in this class; only requestId travels to the client.
     */
    final StoreClassifyPresenter presenter;
    final String requestId;
    TopLevelCallback(StoreClassifyPresenter presenter, String requestId){
        this.presenter = presenter;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(Object t) {
        // Shares its target method with SecondLevelCallback, so the requestId is what lets a
        // client tell this reply apart.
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
        // Only MarketError failures reach the client; any other exception type returns silently.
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
