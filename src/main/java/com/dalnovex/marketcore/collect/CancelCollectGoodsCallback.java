/*
 * Forwards the outcome of a goods favorite removal to ICollectClient.onCancelCollectGoods. It
 * echoes the id captured at construction so a client can tell which entry the reply belongs to.
 */
package com.dalnovex.marketcore.collect;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class CancelCollectGoodsCallback implements GsonRequest.Listener {
    final CollectPresenterImpl presenter;
    final String goodsId;

    CancelCollectGoodsCallback(CollectPresenterImpl presenter, String goodsId) {
        this.presenter = presenter;
        // CollectPresenterImpl.cancelCollectGoods passes the fav_id it posted, so this holds the
        // favorite id, which clients receive as favId.
        this.goodsId = goodsId;
    }

    @Override
    public void onSuccess(Object data) {
        if (data != null && data instanceof BaseMsgEntity) {
            BaseMsgEntity entity = (BaseMsgEntity) data;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICollectClient.class, "onCancelCollectGoods",
                    entity, goodsId, null);
        } else {
            // The id is echoed even when the payload is missing or not a BaseMsgEntity, so the
            // client can still find the entry it asked about.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICollectClient.class, "onCancelCollectGoods",
                    null, goodsId, null);
        }

    }

    @Override
    public void onError(Exception err) {
        // Only a MarketError is dispatched, with the id. Other exceptions are dropped without a
        // call or a log entry.
        if (err != null && err instanceof MarketError) {
            MarketError error = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICollectClient.class, "onCancelCollectGoods",
                    null, goodsId, error);
        }
    }
}
