/*
 * StoreApiImpl.fetchShowInfo creates one of these per request. It receives the parsed
 * CheckStoreDetailItem reply and forwards it as onCheckStoreDetail to IStayStoreClient through the
 * IClientDispatcher core service, passing the model and then the error.
 */
package com.dalnovex.marketcore.stayStore;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.stayStore.model.CheckStoreDetailItem;

import framework.http.GsonRequest;
import framework.http.MarketError;

class CheckStoreDetailCallback implements GsonRequest.Listener {
    final StoreApiImpl owner;

    CheckStoreDetailCallback(StoreApiImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null && response instanceof CheckStoreDetailItem) {
            CheckStoreDetailItem checkStoreDetailItem = (CheckStoreDetailItem) response;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onCheckStoreDetail", checkStoreDetailItem, null);
        } else {
            // An unusable or null reply is still reported, with both arguments null, so the
            // receiver always learns that the request ended.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onCheckStoreDetail", null, null);
        }
    }

    @Override
    public void onError(Exception e) {
        // Only a MarketError is forwarded. A null or any other exception produces no dispatch.
        if (e != null && e instanceof MarketError) {
            MarketError error = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onCheckStoreDetail", null, error);
        }
    }

}
