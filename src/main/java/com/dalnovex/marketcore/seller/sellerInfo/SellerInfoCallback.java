/*
 * Receives the outcome of the store-info request and forwards it through the IClientDispatcher as
 * a call to onSellerInfo on SellerInfoClient. It passes either the decoded SellerInfo or a
 * MarketError, with the other argument null.
 */
package com.dalnovex.marketcore.seller.sellerInfo;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.sellerInfo.model.SellerInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class SellerInfoCallback implements GsonRequest.Listener {
    final SellerInfoPresenterImpl presenter;

    SellerInfoCallback(SellerInfoPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        // A success whose payload is null or of another type is still reported, with both
        // arguments null, so listeners must handle that third case.
        if (data != null && data instanceof SellerInfo) {
            SellerInfo response = (SellerInfo) data;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(SellerInfoClient.class,
                    "onSellerInfo", response, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(SellerInfoClient.class,
                    "onSellerInfo", null, null);
        }
    }

    @Override
    public void onError(Exception error) {
        // Only a MarketError is forwarded and logged; a null or any other exception produces no
        // dispatch.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(SellerInfoClient.class,
                    "onSellerInfo", null, marketError);
            Logger.logException(marketError);
        }
    }
}
