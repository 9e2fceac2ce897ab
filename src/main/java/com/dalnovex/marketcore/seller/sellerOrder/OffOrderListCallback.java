/*
 * Delivers one page of the offorder log to ISellerOrderClient.onSellerOffOrderList via the
 * IClientDispatcher. It echoes the page number it was built with, so listeners know which page a
 * result or error belongs to.
 */
package com.dalnovex.marketcore.seller.sellerOrder;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.sellerOrder.model.OffOrderInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;

class OffOrderListCallback implements GsonRequest.Listener {
    final SellerOrderPresenterImpl owner;
    /**
     * Captured at request time; SellerOrderPresenterImpl makes a new callback for each request, so
     * pages answered out of order stay distinguishable.
     */
    final int page;

    OffOrderListCallback(SellerOrderPresenterImpl owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onSuccess(Object data) {
        if (data != null && data instanceof OffOrderInfo) {
            OffOrderInfo response = (OffOrderInfo) data;
            // hasMore comes from the response itself; on a null or mistyped payload and on an
            // error it is passed as false.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onSellerOffOrderList", page, response, response.isHasmore(), null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onSellerOffOrderList", page, null, false, null);
        }
    }

    @Override
    public void onError(Exception error) {
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onSellerOffOrderList", page, null, false, marketError);
        }
    }
}
