/*
 * Receives the reply to SellerAddressPresenter.requestAddressSelect and passes it on as the
 * onSellerAddressInfo event to ISellerAddressClient listeners. It checks the parsed body's type
 * first, then dispatches either the address info or the failure.
 */
package com.dalnovex.marketcore.seller.address;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.address.model.SellerAddressInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class SellerAddressInfoCallback implements GsonRequest.Listener {
    final SellerAddressPresenter presenter;

    SellerAddressInfoCallback(SellerAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        // An empty reply, or one of another type, still raises the event, with both arguments
        // null.
        if (data == null || !(data instanceof SellerAddressInfo)) {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerAddressClient.class,
                            "onSellerAddressInfo", null, null);
            return;
        }
        SellerAddressInfo account = (SellerAddressInfo) data;
        // The event name is matched by string, so renaming onSellerAddressInfo in the interface
        // needs the same change here.
        CoreBus.getCoreService(IClientDispatcher.class)
                .dispatch(ISellerAddressClient.class,
                        "onSellerAddressInfo", account, null);
    }

    @Override
    public void onError(Exception error) {
        // Errors that are not a MarketError, and a null error, are dropped without a dispatch or a
        // log entry.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerAddressClient.class,
                            "onSellerAddressInfo", null, marketError);
            Logger.logException(marketError);
        }
    }
}
