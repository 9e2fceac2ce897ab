/*
 * Callbacks reached by name through the dispatcher. Each receives the parsed StoreClassifyInfo or
 * null, the caller's request id, and a MarketError or null.
 */
package com.dalnovex.marketcore.storeClassify;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyInfo;

import framework.http.MarketError;

/**
 * The callback classes name these methods as string literals, so renaming one means updating those
 * strings as well.
 */
public interface IStoreClassifyClient extends ICoreClient{


    //一级分类
    void onStoreClassifyOneInfo(StoreClassifyInfo oneInfo, String id, MarketError error);
    //二级分类
    void onStoreClassifyTwoInfo(StoreClassifyInfo twoInfo, String id, MarketError error);

}
