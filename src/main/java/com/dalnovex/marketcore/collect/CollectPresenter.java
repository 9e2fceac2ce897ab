/*
 * Declares the favorite operations: three list loads, which take a caller-built url and a
 * collectType that is echoed back, and add and cancel calls for goods, offline stores and stores.
 * Results come back through ICollectClient rather than as return values.
 */
package com.dalnovex.marketcore.collect;

import com.dalnovex.marketcore.CoreService;

public interface CollectPresenter extends CoreService {

    /**
     * 获取的商品的收藏信息
     */
    void loadCollectGoodsInfo(int collectType, String url);

    /**
     * 获取店铺收藏信息
     */
    void loadCollectStoreInfo(int collectType, String url);

    /**
     * 获取线下机构收藏信息
     */
    void loadCollectOffstoreInfo(int collectType, String url);

    /**
     * 添加商品收藏
     */
    void addCollectGoods(String goods_id);

    /**
     * 取消收藏
     */
    void cancelCollectGoods(String fav_id);

    /**
     * 添加线下机构收藏
     */
    void addCollectOffstore(String offstore_id);

    /**
     * 取消线下机构收藏
     */
    void cancelCollectOffstore(String offstore_id);

    /**
     * 添加店铺收藏
     */
    void addCollectStore(String store_id);

    /**
     * 删除店铺收藏
     */
    void cancelCollectStore(String store_id);
}
