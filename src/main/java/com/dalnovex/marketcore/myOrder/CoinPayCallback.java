/*
 * Handles the response of the balance payment request sent by MyOrderPresenter.payGoods. It
 * forwards the outcome through the client dispatcher as an onGoodsPayInfo call on IMyOrderClient,
 * passing the model or the error.
 */
package com.dalnovex.marketcore.myOrder;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.wealthCenter.model.CoinPayModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

/**
 * 金额支付回调
 */
class CoinPayCallback implements GsonRequest.Listener {

    final MyOrderPresenter controller;

    CoinPayCallback(MyOrderPresenter controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result or one of another type is still reported, with both arguments null, so
        // listeners cannot tell it apart from an empty success.
        if (result != null && result instanceof CoinPayModel) {
            CoinPayModel model = (CoinPayModel) result;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IMyOrderClient.class, "onGoodsPayInfo", model, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IMyOrderClient.class, "onGoodsPayInfo", null, null);
        }
    }

    @Override
    public void onError(Exception error) {
        // Exceptions that are not a MarketError are dropped, so listeners get no onGoodsPayInfo
        // call for them.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IMyOrderClient.class, "onGoodsPayInfo", null, marketError);
        }
    }
}
