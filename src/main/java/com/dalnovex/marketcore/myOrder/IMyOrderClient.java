/*
 * Callbacks that order screens implement. The shown callbacks pass a parsed model on success and a
 * MarketError on failure. When the response did not parse to the expected type, both arguments are
 * null.
 */
package com.dalnovex.marketcore.myOrder;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.myOrder.model.ChangeAddressModel;
import com.dalnovex.marketcore.myOrder.model.MyOrderCreateModel;
import com.dalnovex.marketcore.myOrder.model.MyOrderInfoModel;
import com.dalnovex.marketcore.myOrder.model.PayConfig;
import com.dalnovex.marketcore.wealthCenter.model.CoinPayModel;

import framework.http.MarketError;

/**
 * The callbacks name these methods by string in their dispatch calls, so renaming a method means
 * changing those strings too.
 */
public interface IMyOrderClient extends ICoreClient {
    /**
     * 地址变更信息回调
     */
    void onChangeAddressInfo(ChangeAddressModel model, MarketError marketError);

    /**
     * 订单信息回调
     */
    void onMyOrderInfo(MyOrderInfoModel model, MarketError marketError);
    /**
     * 创建订单回调
     */
    void onMyOrderCreateInfo(MyOrderCreateModel model, MarketError marketError);
    /**
     * 支付方式回调
     */
    void onPayConfig(PayConfig model, MarketError marketError);

    /**
     * 金额支付回调
     */
    void onGoodsPayInfo(CoinPayModel model, MarketError marketError);
}
