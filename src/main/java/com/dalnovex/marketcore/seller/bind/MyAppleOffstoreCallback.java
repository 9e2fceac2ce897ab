/*
 * Receives the reply to SellerBindPresenter.loadMyAppleOffstore and reports it as the
 * onSellerMyAppleOffstore event, together with the tag of the request that started it. The outcome
 * is shown by which of the payload and error arguments is non-null.
 */
package com.dalnovex.marketcore.seller.bind;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.bind.model.SellerAppleOffstoreInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class MyAppleOffstoreCallback implements GsonRequest.Listener {
    final SellerBindPresenter presenter;
    /**
     * The tag is copied from the load call and sent first in every dispatch, including the empty
     * and error cases.
     */
    final int tag;

    MyAppleOffstoreCallback(SellerBindPresenter presenter, int tag) {
        this.presenter = presenter;
        this.tag = tag;
    }

    @Override
    public void onSuccess(Object data) {
        // A null or wrongly typed body is reported with the tag and two nulls, not as an error.
        if (data == null || !(data instanceof SellerAppleOffstoreInfo)) {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerBindClient.class,
                            "onSellerMyAppleOffstore", tag, null, null);
            return;
        }
        SellerAppleOffstoreInfo account = (SellerAppleOffstoreInfo) data;
        CoreBus.getCoreService(IClientDispatcher.class)
                .dispatch(ISellerBindClient.class,
                        "onSellerMyAppleOffstore", tag, account, null);
    }

    @Override
    public void onError(Exception error) {
        // Exceptions other than MarketError, and null, are dropped with no event, so the tag's
        // listener hears nothing for them.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerBindClient.class,
                            "onSellerMyAppleOffstore", tag, null, marketError);
            Logger.logException(marketError);
        }
    }
}
