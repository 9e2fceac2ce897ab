/*
 * Routes the decoded store goods response to one of two client methods, chosen by the type code
 * the callback was built with. StoreHomePageRequest.loadStoreGoods passes its page argument as
 * that code and its storeId as classId. As a result, only the page values -100 and -101 lead to
 * any dispatch.
 */
package com.dalnovex.marketcore.storeHomePage;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.storeHomePage.model.StorePageItemGoods;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class StoreGoodsCallback implements GsonRequest.Listener {

    final StoreHomePageRequest requester;
    // -100: store goods list, -101: store goods search
    final int type;
    /**
     * Receives storeId from loadStoreGoods and is sent as the int argument of the client method.
     */
    final int classId;

    StoreGoodsCallback(StoreHomePageRequest requester, int type, int classId) {
        this.requester = requester;
        this.type = type;
        this.classId = classId;
    }

    @Override
    public void onSuccess(Object entity) {
        if (entity != null && entity instanceof StorePageItemGoods) {
            StorePageItemGoods data = (StorePageItemGoods) entity;
            // For example, loadStoreGoods(42, -100, p) dispatches onStorePageItemGoods with 42,
            // while page 1 matches neither branch and nothing is dispatched.
            if (type == -100) {
                CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreHomePageClient.class, "onStorePageItemGoods",classId,
                     data,null);
            } else if (type == -101) {
                CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreHomePageClient.class, "onStorePageSearchGoods",classId,
                    data,null);
            }
        } else {
            // A null or wrongly typed entity is reported like an empty success: null data with a
            // null error, sent to the same method the type selects.
            if (type == -100) {
                CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreHomePageClient.class, "onStorePageItemGoods",classId,
                    null,null);
            } else if (type == -101) {
                CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreHomePageClient.class, "onStorePageSearchGoods",classId,
                    null,null);
            }
        }
    }

    @Override
    public void onError(Exception x) {
        // Only a MarketError is handled; any other exception is neither dispatched nor logged.
        if (x != null && x instanceof MarketError) {
            MarketError error = (MarketError) x;
            if (type == -100) {
                CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreHomePageClient.class, "onStorePageItemGoods",classId,
                    null,error);
            } else if (type == -101) {
                CoreBus.getCoreService(IClientDispatcher.class).dispatch(IStoreHomePageClient.class, "onStorePageSearchGoods",classId,
                    null,error);
            }
            // Logging runs for any MarketError, even when the type matches neither branch and no
            // client hears of it.
            Logger.logException(error);
        }
    }
}
