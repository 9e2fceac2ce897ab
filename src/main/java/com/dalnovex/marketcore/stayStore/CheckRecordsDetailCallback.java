/*
 * StoreApiImpl.fetchJoinInfo creates one of these per request. It receives the parsed
 * CheckRecordsDetailItem reply and forwards it as onCheckRecordsDetail to IStayStoreClient through
 * the IClientDispatcher core service, passing the model first and the error second.
 */
package com.dalnovex.marketcore.stayStore;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.stayStore.model.CheckRecordsDetailItem;

import framework.http.GsonRequest;
import framework.http.MarketError;

class CheckRecordsDetailCallback implements GsonRequest.Listener {
    final StoreApiImpl owner;

    CheckRecordsDetailCallback(StoreApiImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null && response instanceof CheckRecordsDetailItem) {
            CheckRecordsDetailItem checkRecordsDetailItem = (CheckRecordsDetailItem) response;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onCheckRecordsDetail", checkRecordsDetailItem, null);
        } else {
            // A null reply, or one of another type, is still reported with both arguments null.
            // Receivers must therefore handle a null model that has no error.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onCheckRecordsDetail", null, null);
        }
    }

    @Override
    public void onError(Exception e) {
        // Only a MarketError is forwarded. A null or any other exception causes no dispatch at
        // all.
        if (e != null && e instanceof MarketError) {
            MarketError error = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStayStoreClient.class, "onCheckRecordsDetail", null, error);
        }
    }

}
