/*
 * Receives the results of the store home page requests. Each callback class decodes one response
 * and dispatches to a method here by name, passing either data with a null error or null data with
 * a MarketError.
 */
package com.dalnovex.marketcore.storeHomePage;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.storeHomePage.model.FirmOffStoreModel;
import com.dalnovex.marketcore.storeHomePage.model.StorePageHeaderInfo;
import com.dalnovex.marketcore.storeHomePage.model.StorePageItemAct;
import com.dalnovex.marketcore.storeHomePage.model.StorePageItemIndex;

import framework.http.MarketError;

/**
 * Callbacks name these methods as strings, which the compiler does not check, so renaming or
 * re-signing a method here silently stops its delivery.
 */
public interface IStoreHomePageClient extends ICoreClient {

    void onStorePageInfo(StorePageHeaderInfo storePageInfo, MarketError error);

    /**
     * The int carries whatever the callback stored: StoreRecsCallback passes the storeId given to
     * loadStoreRecs, and StoreGoodsCallback passes the storeId as its classId.
     */
    void onStorePageItemIndex(int type, StorePageItemIndex indexData, MarketError error);

    void onStorePageItemGoods(int type, StorePageItemIndex indexData, MarketError error);

    void onStorePageItemGoods02(int type, StorePageItemIndex indexData, MarketError error);

    void onStorePageSearchGoods(int type, StorePageItemIndex searchData, MarketError error);

    void onStorePageItemAct(int type, StorePageItemAct actData, MarketError error);

    void onOffStoreData( int type, FirmOffStoreModel model, MarketError error);
}
