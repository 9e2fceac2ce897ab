/*
 * Receives the result of the stock-order request that StockOrderPresenterImpl sends. It forwards
 * the result through the IClientDispatcher to IMyOrderClient listeners as onMyOrderCreateInfo with
 * a (model, error) pair. A MyOrderCreateModel is sent as (model, null), any other success value as
 * (null, null), and a MarketError as (null, error).
 */
package com.dalnovex.marketcore.seller.stockOrder;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.myOrder.IMyOrderClient;
import com.dalnovex.marketcore.myOrder.model.MyOrderCreateModel;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class StockOrderCallback implements GsonRequest.Listener {
    final StockOrderPresenterImpl presenter;

    StockOrderCallback(StockOrderPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        if (o != null && o instanceof MyOrderCreateModel) {
            MyOrderCreateModel myOrderCreateModel = (MyOrderCreateModel) o;
            // Logs the order amount under the presenter's TAG before dispatching.
            Logger.debug(StockOrderPresenterImpl.TAG, myOrderCreateModel.getOrder_amount());
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IMyOrderClient.class, "onMyOrderCreateInfo", myOrderCreateModel, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IMyOrderClient.class, "onMyOrderCreateInfo", null, null);
        }
    }

    @Override
    public void onError(Exception e) {
        // Any other exception type, or a null exception, is neither dispatched nor logged, so
        // listeners get no callback in that case.
        if (e != null && e instanceof MarketError) {
            MarketError marketError = (MarketError) e;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IMyOrderClient.class, "onMyOrderCreateInfo", null, marketError);
            Logger.logException(marketError);
        }
    }
}
