/*
 * Reports the outcome of the delivery-info request as an onGetDeliveryInfo call on
 * ISellerOrderClient via the IClientDispatcher. It sends a DeliveryDetail on success or a
 * MarketError on failure, with null in the other argument.
 */
package com.dalnovex.marketcore.seller.sellerOrder;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.sellerOrder.model.DeliveryDetail;

import framework.http.GsonRequest;
import framework.http.MarketError;

class DeliveryInfoCallback implements GsonRequest.Listener {
    final SellerOrderPresenterImpl owner;

    DeliveryInfoCallback(SellerOrderPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        if (data != null && data instanceof DeliveryDetail) {
            DeliveryDetail response = (DeliveryDetail) data;
            // The method is named by string, so it must stay in step with onGetDeliveryInfo and
            // its parameter order.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onGetDeliveryInfo", response, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onGetDeliveryInfo", null, null);
        }
    }

    @Override
    public void onError(Exception error) {
        // Non-MarketError exceptions and null are dropped, so listeners hear nothing for them.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onGetDeliveryInfo", null, marketError);
        }
    }
}
