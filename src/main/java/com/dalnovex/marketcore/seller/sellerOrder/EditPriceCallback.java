/*
 * Forwards the result of the order-price edit request to ISellerOrderClient.onEdtOrderPrice
 * through the IClientDispatcher: the BaseMsgEntity on success, a MarketError on failure, and null
 * in the other slot.
 */
package com.dalnovex.marketcore.seller.sellerOrder;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class EditPriceCallback implements GsonRequest.Listener {
    final SellerOrderPresenterImpl owner;

    EditPriceCallback(SellerOrderPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        // If the payload is null or another type, listeners still get onEdtOrderPrice, with null
        // for both message and error.
        if (data != null && data instanceof BaseMsgEntity) {
            BaseMsgEntity response = (BaseMsgEntity) data;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onEdtOrderPrice", response, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onEdtOrderPrice", null, null);
        }
    }

    @Override
    public void onError(Exception error) {
        // No dispatch happens for a null error or any exception other than MarketError.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onEdtOrderPrice", null, marketError);
        }
    }
}
