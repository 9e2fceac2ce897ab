/*
 * Listener for the request sent by SellerGoodsApiImpl.deleteGoods, turning every outcome into a
 * call of onDeleteGoods(entity, err) on ISellerGoodsClient through the core dispatcher. A parsed
 * BaseMsgEntity goes on with a null error. Any other result, including null, goes on as a null
 * entity with no error. A MarketError goes on as err with a null entity and is logged after the
 * dispatch.
 */
package com.dalnovex.marketcore.seller.sellerGoods;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class DeleteGoodsCallback implements GsonRequest.Listener {

    final SellerGoodsApiImpl client;

    DeleteGoodsCallback(SellerGoodsApiImpl client) {
        this.client = client;
    }

    @Override
    public void onSuccess(Object ret) {
        if (ret != null && ret instanceof BaseMsgEntity) {
            BaseMsgEntity entity = (BaseMsgEntity) ret;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onDeleteGoods", entity, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onDeleteGoods", null, null);
        }
    }


    @Override
    public void onError(Exception err) {
        // Null and any exception that is not a MarketError lead to no dispatch and no log entry,
        // so clients hear nothing.
        if (err != null && err instanceof MarketError) {
            MarketError t = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ISellerGoodsClient.class, "onDeleteGoods", null, t);
            Logger.logException(t);
        }
    }

}
