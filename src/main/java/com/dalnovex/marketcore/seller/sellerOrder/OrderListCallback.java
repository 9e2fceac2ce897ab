/*
 * Delivers one page of the seller order list to ISellerOrderClient.onSellerOrderInfoList via the
 * IClientDispatcher, echoing both the page number and the order_state_type it was created with.
 * Listeners can thus tell which page and which state filter a result, an empty result or an error
 * belongs to, even when several requests overlap.
 */
package com.dalnovex.marketcore.seller.sellerOrder;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.orderInfo.model.AllOrderModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class OrderListCallback implements GsonRequest.Listener {
    final SellerOrderPresenterImpl owner;
    final int page;
    final String order_state_type;

    OrderListCallback(SellerOrderPresenterImpl owner, int page, String order_state_type) {
        this.owner = owner;
        this.page = page;
        this.order_state_type = order_state_type;
    }

    @Override
    public void onSuccess(Object data) {
        if (data != null && data instanceof AllOrderModel) {
            AllOrderModel response = (AllOrderModel) data;
            // hasMore is read from the AllOrderModel; the null-data and error paths pass false
            // instead.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onSellerOrderInfoList", page, response, response.isHasmore(), order_state_type, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onSellerOrderInfoList", page, null, false, order_state_type, null);
        }
    }

    @Override
    public void onError(Exception error) {
        // Only MarketError failures are dispatched; others, and null, are not.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onSellerOrderInfoList", page, null, false, order_state_type, marketError);
        }
    }
}
