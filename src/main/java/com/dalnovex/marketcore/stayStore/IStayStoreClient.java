/*
 * Declares the methods that receive store results. The callback classes in this package name them
 * by string when they dispatch, so renaming a method here also means changing that string in its
 * callback.
 */
package com.dalnovex.marketcore.stayStore;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.stayStore.model.CheckRecordsDetailItem;
import com.dalnovex.marketcore.stayStore.model.CheckRecordsModel;
import com.dalnovex.marketcore.stayStore.model.DeleteStoreModel;
import com.dalnovex.marketcore.stayStore.model.DetailAddressItem;
import com.dalnovex.marketcore.stayStore.model.StoreModel;

import framework.http.MarketError;

public interface IStayStoreClient extends ICoreClient {
    void onStoreInfo(CheckRecordsModel checkRecordsModel,MarketError error);
    /**
     * position comes last, matching the argument order that DeleteStoreCallback dispatches.
     */
    void ontDeleteStoreInfo(DeleteStoreModel deleteStoreModel,MarketError error,int position);//删除门店
    void onUpdateStoreInfo(StoreModel storeModel,MarketError error);//修改门店
    void onUpLoadStoreList();
    /**
     * Unlike the request results, this takes no MarketError.
     */
    void onEdtDetailAddress(DetailAddressItem item);
    void onRecordStoreInfo(StoreModel storeModel,MarketError error);
    void onCheckStoreInfo(CheckRecordsDetailItem checkRecordsDetailItem,MarketError error);
    void onMapAddressInfo(String address, double latitude, double longitude);
}
