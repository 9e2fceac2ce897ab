/*
 * Listener for the request sent by SellerGoodsApiImpl.onlineGoods, reporting each outcome to
 * onOnlineGoods(entity, err) on ISellerGoodsClient through the core dispatcher. A BaseMsgEntity
 * result goes on with a null error. Any other result, null included, is sent as a null entity with
 * no error. A MarketError is sent as err with a null entity, then logged.
 */
package com.dalnovex.marketcore.seller.sellerGoods;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class OnlineGoodsCallback implements GsonRequest.Listener {

    final SellerGoodsApiImpl client;

    OnlineGoodsCallback(SellerGoodsApiImpl client) {
        this.client = client;
    }

    @Override
    public void onSuccess(Object ret) {
        if (ret != null && ret instanceof BaseMsgEntity) {
            BaseMsgEntity entity = (BaseMsgEntity) ret;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onOnlineGoods", entity, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onOnlineGoods", null, null);
        }
    }


    @Override
    public void onError(Exception err) {
        // Null and non-MarketError exceptions are dropped silently, with no dispatch and no log
        // entry.
        if (err != null && err instanceof MarketError) {
            MarketError t = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onOnlineGoods", null, t);
            Logger.logException(t);
        }
    }

}
