/*
 * Receives the reply to SellerBindPresenter.deleteState and reports it to ISellerBindClient
 * listeners as the onSellerDeleteApplyOffstore event. Success and failure share that event and
 * differ only in which of its two arguments is non-null.
 */
package com.dalnovex.marketcore.seller.bind;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class DeleteApplyOffstoreCallback implements GsonRequest.Listener {
    final SellerBindPresenter presenter;

    DeleteApplyOffstoreCallback(SellerBindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        // A null body, or one that is not a BaseMsgEntity, is sent as (null, null), so listeners
        // must handle a result-less and error-less call.
        if (data == null || !(data instanceof BaseMsgEntity)) {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerBindClient.class,
                            "onSellerDeleteApplyOffstore", null, null);
            return;
        }
        BaseMsgEntity account = (BaseMsgEntity) data;
        // The event is matched by the string name, which the compiler does not check against
        // ISellerBindClient.
        CoreBus.getCoreService(IClientDispatcher.class)
                .dispatch(ISellerBindClient.class,
                        "onSellerDeleteApplyOffstore", account, null);
    }

    @Override
    public void onError(Exception error) {
        // Only a MarketError is dispatched and logged; any other exception, or null, produces no
        // event.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerBindClient.class,
                            "onSellerDeleteApplyOffstore", null, marketError);
            Logger.logException(marketError);
        }
    }
}
