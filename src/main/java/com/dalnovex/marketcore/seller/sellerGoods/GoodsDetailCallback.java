/*
 * Listener for the request sent by SellerGoodsApiImpl.getGoodsDetail, reporting each outcome to
 * onGoodsDetailInfo(entity, err) on ISellerGoodsClient through the core dispatcher. A
 * SellerGoodsDetailInfo result is passed on with a null error. Any other result becomes a null
 * entity with a null error, so clients must check the entity as well as the error. A MarketError
 * is dispatched with a null entity and logged afterwards.
 */
package com.dalnovex.marketcore.seller.sellerGoods;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.sellerGoods.model.SellerGoodsDetailInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class GoodsDetailCallback implements GsonRequest.Listener {

    final SellerGoodsApiImpl client;

    GoodsDetailCallback(SellerGoodsApiImpl client) {
        this.client = client;
    }

    @Override
    public void onSuccess(Object ret) {
        if (ret != null && ret instanceof SellerGoodsDetailInfo) {
            SellerGoodsDetailInfo entity = (SellerGoodsDetailInfo) ret;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onGoodsDetailInfo", entity, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onGoodsDetailInfo", null, null);
        }
    }


    @Override
    public void onError(Exception err) {
        // Only a MarketError reaches clients; null and other exceptions are ignored without a log
        // entry.
        if (err != null && err instanceof MarketError) {
            MarketError t = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onGoodsDetailInfo", null, t);
            Logger.logException(t);
        }
    }

}
