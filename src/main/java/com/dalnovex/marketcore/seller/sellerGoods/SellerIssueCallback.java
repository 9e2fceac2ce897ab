/*
 * Listener for the goods-list request made by getSellerIssueGoods. It keeps the requestId given at
 * creation and passes it first in every dispatch to onSellerIssueGoods(requestId, entity, err), so
 * a client can tell overlapping list requests apart. A SellerGoodsInfo result goes on with a null
 * error. Any other result goes as a null entity with a null error. A MarketError goes as err and
 * is logged after dispatch.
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
class SellerIssueCallback implements GsonRequest.Listener {

    final SellerGoodsApiImpl client;
    final int requestId;

    SellerIssueCallback(SellerGoodsApiImpl client, int requestId) {
        this.client = client;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(Object ret) {
        if (ret != null && ret instanceof SellerGoodsInfo) {
            SellerGoodsInfo entity = (SellerGoodsInfo) ret;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onSellerIssueGoods", requestId, entity, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onSellerIssueGoods", requestId, null, null);
        }
    }


    @Override
    public void onError(Exception err) {
        // Null and any other exception type are dropped without a dispatch or a log entry, so that
        // requestId never gets a reply.
        if (err != null && err instanceof MarketError) {
            MarketError t = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onSellerIssueGoods", requestId, null, t);
            Logger.logException(t);
        }
    }

}
