/*
 * Reports the result of the confirm-delivery request as ISellerOrderClient.onSaveDeliveryOrder
 * through the IClientDispatcher. It sends the BaseMsgEntity on success or a MarketError on
 * failure, with null in the other argument.
 */
package com.dalnovex.marketcore.seller.sellerOrder;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class SaveDeliveryCallback implements GsonRequest.Listener {
    final SellerOrderPresenterImpl owner;

    SaveDeliveryCallback(SellerOrderPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        // A null or non-BaseMsgEntity payload still dispatches onSaveDeliveryOrder, with both
        // arguments null.
        if (data != null && data instanceof BaseMsgEntity) {
            BaseMsgEntity response = (BaseMsgEntity) data;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onSaveDeliveryOrder", response, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onSaveDeliveryOrder", null, null);
        }
    }

    @Override
    public void onError(Exception error) {
        // Errors that are null or not a MarketError are dropped, so no listener is told about
        // them.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ISellerOrderClient.class,
                    "onSaveDeliveryOrder", null, marketError);
        }
    }
}
