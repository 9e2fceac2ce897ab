/*
 * Receiver interface for the favorite callbacks. The list methods get the collectType the request
 * was started with, the goods add and cancel methods get the id that was sent, and the other
 * result methods get only an entity or an error.
 */
package com.dalnovex.marketcore.collect;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.collect.model.CollectGoodsModel;
import com.dalnovex.marketcore.collect.model.CollectOffstoreModel;
import com.dalnovex.marketcore.collect.model.CollectStoreModel;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.MarketError;

public interface ICollectClient extends ICoreClient {

    /**
     * Either the model or err may be set, or both may be null when the reply did not parse. The
     * collectType is always the value passed to loadCollectGoodsInfo.
     */
    void onCollectGoodsInfo(int collectType, CollectGoodsModel collectGoodsModel, MarketError err);

    void onCollectGoods(BaseMsgEntity collectGoods, String goods_id, MarketError err);

    /**
     * The favId is the fav_id passed to cancelCollectGoods and is present in the success, empty
     * and error cases alike.
     */
    void onCancelCollectGoods(BaseMsgEntity cancelCollectResult, String favId, MarketError err);

    void onCollectShoppingInfo(int collectType, CollectStoreModel collectStoreModel, MarketError err);

    void onCollectStorePage(BaseMsgEntity collectStorePageResult, MarketError err);

    void onCancelCollectStorePage(BaseMsgEntity cancelCollectStorePageResult, MarketError err);

    /**
     * Called for the offline store add reply sent by addCollectOffstore.
     */
    void onCollectStoreResult(BaseMsgEntity collectStoreResult, MarketError err);

    void onCancelCollectResult(BaseMsgEntity cancelCollectResult, MarketError err);

    void onCollectOffstoreInfo(int collectType, CollectOffstoreModel collectOffstoreModel, MarketError err);
}
