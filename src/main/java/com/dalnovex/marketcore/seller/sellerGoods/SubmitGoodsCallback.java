/*
 * Listener for the goods-edit request from submitGoodsInfo, forwarding each outcome to
 * onSubmitGoodsInfo through the core dispatcher. Only a result that is a SellerGoodsDetailInfo is
 * passed on as the entity. Any other result becomes a null entity with no error. A MarketError is
 * dispatched with a null entity and logged after the dispatch.
 */
package com.dalnovex.marketcore.seller.sellerGoods;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.sellerGoods.model.SellerGoodsDetailInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class SubmitGoodsCallback implements GsonRequest.Listener {

    final SellerGoodsApiImpl client;

    SubmitGoodsCallback(SellerGoodsApiImpl client) {
        this.client = client;
    }

    @Override
    public void onSuccess(Object ret) {
        if (ret != null && ret instanceof SellerGoodsDetailInfo) {
            SellerGoodsDetailInfo entity = (SellerGoodsDetailInfo) ret;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onSubmitGoodsInfo", entity, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onSubmitGoodsInfo", null, null);
        }
    }


    @Override
    public void onError(Exception err) {
        // Null and exceptions other than MarketError reach no client and are not logged.
        if (err != null && err instanceof MarketError) {
            MarketError t = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onSubmitGoodsInfo", null, t);
            Logger.logException(t);
        }
    }

}
