/*
 * Declares the calls that start each store home page request; their results arrive asynchronously
 * on IStoreHomePageClient.
 */
package com.dalnovex.marketcore.storeHomePage;

import com.dalnovex.marketcore.CoreService;

import java.util.HashMap;

/**
 * Each method returns void; the outcome comes back only through the client interface, never from
 * the call itself.
 */
public interface IStoreHomePageRequest extends CoreService {

    /**
     * 店铺信息
     */
    void loadStoreInfo(HashMap<String,String> params);

    /**
     * 店铺推荐
     */
    void loadStoreRecs(int storeId, HashMap<String,String> params);
    /**
     * 店铺商品
     */
    void loadStoreGoods(int storeId, int page, HashMap<String, String> params);

    /**
     * 店铺优惠券
     */
    void loadStorePromotion(int storeId, HashMap<String,String> params);

    /**
     * 获取线下体验店铺列表
     */
    void loadOffStores(int firmId, String offset);

}
