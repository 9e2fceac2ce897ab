/*
 * Delivers a page of collected goods from CollectPresenterImpl.loadCollectGoodsInfo to
 * ICollectClient.onCollectGoodsInfo. The caller's collectType is carried through unchanged so
 * replies can be told apart.
 */
package com.dalnovex.marketcore.collect;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.collect.model.CollectGoodsModel;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;

class CollectGoodsInfoCallback implements GsonRequest.Listener {
    final CollectPresenterImpl presenter;
    /**
     * Returned as the first argument of every dispatch. For example, two loads started with types
     * 1 and 2 arrive tagged 1 and 2, whatever order the replies come back in.
     */
    final int collectType;

    CollectGoodsInfoCallback(CollectPresenterImpl presenter, int collectType) {
        this.presenter = presenter;
        this.collectType = collectType;
    }

    @Override
    public void onSuccess(Object data) {
        if (data != null && data instanceof CollectGoodsModel) {
            CollectGoodsModel entity = (CollectGoodsModel) data;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICollectClient.class, "onCollectGoodsInfo",
                    collectType, entity, null);
        } else {
            // A missing or mistyped payload is reported with the type and two nulls, so a client
            // can clear a loading state for that type.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICollectClient.class, "onCollectGoodsInfo",
                    collectType, null, null);
        }
    }

    @Override
    public void onError(Exception err) {
        // Only a MarketError is passed on. Other exceptions leave the client with no reply for
        // this collectType.
        if (err != null && err instanceof MarketError) {
            MarketError error = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICollectClient.class, "onCollectGoodsInfo",
                    collectType, null, error);
        }
    }
}
