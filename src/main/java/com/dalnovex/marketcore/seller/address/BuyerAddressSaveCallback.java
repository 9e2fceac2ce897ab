/*
 * Receives the reply to the buyer-address save sent by SellerAddressPresenter.saveBuyerAddress and
 * forwards it through the core dispatcher as the onEdtReciverAddressInfo event of
 * ISellerAddressClient. Success and failure both end at that one client method, told apart by
 * which of its two arguments is non-null.
 */
package com.dalnovex.marketcore.seller.address;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class BuyerAddressSaveCallback implements GsonRequest.Listener {
    final SellerAddressPresenter presenter;

    BuyerAddressSaveCallback(SellerAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        // A null reply, or one that is not a BaseMsgEntity, is reported as (null, null), so the
        // listener gets neither a result nor an error.
        if (data == null || !(data instanceof BaseMsgEntity)) {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerAddressClient.class,
                            "onEdtReciverAddressInfo", null, null);
            return;
        }
        BaseMsgEntity account = (BaseMsgEntity) data;
        // The event is named by a plain string, so the compiler does not check it against
        // ISellerAddressClient.
        CoreBus.getCoreService(IClientDispatcher.class)
                .dispatch(ISellerAddressClient.class,
                        "onEdtReciverAddressInfo", account, null);
    }

    @Override
    public void onError(Exception error) {
        // Only a MarketError is forwarded and logged; a null or any other exception returns
        // without notifying anyone.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerAddressClient.class,
                            "onEdtReciverAddressInfo", null, marketError);
            Logger.logException(marketError);
        }
    }
}
