/*
 * Receives the reply to SellerBindPresenter.saveStateEdit and reports it to ISellerBindClient
 * listeners as the onSellerOffstoreBindUpdata event. Success and failure share the event and
 * differ only in which of its two arguments is set.
 */
package com.dalnovex.marketcore.seller.bind;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class OffstoreBindUpdataCallback implements GsonRequest.Listener {
    final SellerBindPresenter presenter;

    OffstoreBindUpdataCallback(SellerBindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        // Any reply that is null or not a BaseMsgEntity becomes (null, null), so there is neither
        // a result nor an error.
        if (data == null || !(data instanceof BaseMsgEntity)) {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerBindClient.class,
                            "onSellerOffstoreBindUpdata", null, null);
            return;
        }
        BaseMsgEntity account = (BaseMsgEntity) data;
        // The event name is a string, so it must match the interface method by hand.
        CoreBus.getCoreService(IClientDispatcher.class)
                .dispatch(ISellerBindClient.class,
                        "onSellerOffstoreBindUpdata", account, null);
    }

    @Override
    public void onError(Exception error) {
        // Non-MarketError exceptions and a null error produce neither an event nor a log entry.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerBindClient.class,
                            "onSellerOffstoreBindUpdata", null, marketError);
            Logger.logException(marketError);
        }
    }
}
