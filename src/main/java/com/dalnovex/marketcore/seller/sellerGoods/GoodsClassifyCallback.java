/*
 * Listener for the request sent by SellerGoodsApiImpl.getGoodsClassify, forwarding each outcome to
 * onGoodsClassifyInfo(entity, err) on ISellerGoodsClient through the core dispatcher. Only a
 * SellerGoodsClassifyInfo result is passed as the entity. Any other result is passed as null with
 * no error, so a client must treat a null entity with a null error as an unusable reply. A
 * MarketError is dispatched with a null entity, then logged.
 */
package com.dalnovex.marketcore.seller.sellerGoods;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.sellerGoods.model.SellerGoodsClassifyInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class GoodsClassifyCallback implements GsonRequest.Listener {

    final SellerGoodsApiImpl client;

    GoodsClassifyCallback(SellerGoodsApiImpl client) {
        this.client = client;
    }

    @Override
    public void onSuccess(Object ret) {
        if (ret != null && ret instanceof SellerGoodsClassifyInfo) {
            SellerGoodsClassifyInfo entity = (SellerGoodsClassifyInfo) ret;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onGoodsClassifyInfo", entity, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onGoodsClassifyInfo", null, null);
        }
    }


    @Override
    public void onError(Exception err) {
        // Other exception types, and null, are dropped with no dispatch or log entry.
        if (err != null && err instanceof MarketError) {
            MarketError t = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onGoodsClassifyInfo", null, t);
            Logger.logException(t);
        }
    }

}
