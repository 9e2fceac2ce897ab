/*
 * Turns the result of the seller order-cancel request into an onSellerCancelPayInfo call on
 * ISellerOrderClient through the IClientDispatcher. It passes the decoded BaseMsgEntity on success
 * or a MarketError on failure, with null in the other slot.
 */
package com.dalnovex.marketcore.seller.sellerOrder;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class CancelPayCallback implements GsonRequest.Listener {
    final SellerOrderPresenterImpl owner;

    CancelPayCallback(SellerOrderPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        // A success body that is null or not a BaseMsgEntity is still dispatched, with both
        // arguments null.
        if (data != null && data instanceof BaseMsgEntity) {
            BaseMsgEntity response = (BaseMsgEntity) data;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onSellerCancelPayInfo", response, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onSellerCancelPayInfo", null, null);
        }
    }

    @Override
    public void onError(Exception error) {
        // Only a MarketError is forwarded; a null or other exception causes no dispatch at all.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onSellerCancelPayInfo", null, marketError);
        }
    }
}
