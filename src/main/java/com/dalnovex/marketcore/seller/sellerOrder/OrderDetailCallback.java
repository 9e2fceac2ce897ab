/*
 * Passes the outcome of the seller order-detail request to ISellerOrderClient.onSellerOrderDesInfo
 * through the IClientDispatcher. It sends an OrderDesModel on success or a MarketError on failure,
 * with the other argument null.
 */
package com.dalnovex.marketcore.seller.sellerOrder;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.orderInfo.model.OrderDesModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class OrderDetailCallback implements GsonRequest.Listener {
    final SellerOrderPresenterImpl owner;

    OrderDetailCallback(SellerOrderPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        // Null or mistyped success data still yields a dispatch with both arguments null, so a
        // listener sees neither model nor error.
        if (data != null && data instanceof OrderDesModel) {
            OrderDesModel response = (OrderDesModel) data;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onSellerOrderDesInfo", response, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onSellerOrderDesInfo", null, null);
        }
    }

    @Override
    public void onError(Exception error) {
        // A null or non-MarketError exception is not forwarded.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onSellerOrderDesInfo", null, marketError);
        }
    }
}
