/*
 * Passes the reply to the goods favorite add request from CollectPresenterImpl.addCollectGoods to
 * ICollectClient.onCollectGoods, together with the goods id that was posted.
 */
package com.dalnovex.marketcore.collect;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class CollectGoodsCallback implements GsonRequest.Listener {
    final CollectPresenterImpl presenter;
    /**
     * Captured when the request is made and echoed in all three dispatches, so the reply can be
     * matched to the goods item even when several adds overlap.
     */
    final String goodsId;

    CollectGoodsCallback(CollectPresenterImpl presenter, String goodsId) {
        this.presenter = presenter;
        this.goodsId = goodsId;
    }

    @Override
    public void onSuccess(Object data) {
        if (data!=null && data instanceof BaseMsgEntity){
            BaseMsgEntity entity = (BaseMsgEntity) data;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICollectClient.class, "onCollectGoods",
                    entity, goodsId,  null);
        }else{
            // Clients get the goods id with a null entity and null error when the payload is
            // absent or of another type.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICollectClient.class, "onCollectGoods",
                    null, goodsId,  null);
        }
    }

    @Override
    public void onError(Exception err) {
        // Exceptions other than MarketError produce no callback, so the item's state on the client
        // is left as it was.
        if (err!=null && err instanceof MarketError){
            MarketError error = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICollectClient.class, "onCollectGoods",
                    null, goodsId,  error);
        }
    }
}
