/*
 * Listener for the goods-list request made by getSellerMyGoods. It stores the caller's requestId
 * and sends it first in every dispatch to onSellerMyGoods(requestId, entity, err), so a client can
 * match each reply to its request. A SellerGoodsInfo result is passed with a null error. Any other
 * result is passed as null with no error. A MarketError is passed as err and then logged.
 */
package com.dalnovex.marketcore.seller.sellerGoods;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.seller.sellerGoods.model.SellerGoodsInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

/**
 * <p>卖家中心商品回调</p>
 */
class SellerMyGoodsCallback implements GsonRequest.Listener {

    final SellerGoodsApiImpl client;
    final int requestId;

    SellerMyGoodsCallback(SellerGoodsApiImpl client, int requestId) {
        this.client = client;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(Object ret) {
        if (ret != null && ret instanceof SellerGoodsInfo) {
            SellerGoodsInfo entity = (SellerGoodsInfo) ret;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onSellerMyGoods", requestId, entity, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onSellerMyGoods", requestId, null, null);
        }
    }


    @Override
    public void onError(Exception err) {
        // Null and any other exception type produce no dispatch and no log entry, so that
        // requestId receives no answer.
        if (err != null && err instanceof MarketError) {
            MarketError t = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onSellerMyGoods", requestId, null, t);
            Logger.logException(t);
        }
    }

}
