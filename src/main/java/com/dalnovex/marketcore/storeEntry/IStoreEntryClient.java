/*
 * Defines the listener methods for store-entry results, each taking the parsed result and a
 * MarketError. The callbacks in this package call them by name through IClientDispatcher, with one
 * argument set and the other null, or both null when the success payload is missing or of the
 * wrong type.
 */
package com.dalnovex.marketcore.storeEntry;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.storeEntry.model.EntryStateEntry;
import com.dalnovex.marketcore.storeEntry.model.StoreEntryEntry;
import com.dalnovex.marketcore.storeEntry.model.StoreJoinConfigInfo;
import com.dalnovex.marketcore.storeEntry.model.StoreJoinPay;
import com.dalnovex.marketcore.wealthCenter.model.CoinPayModel;

import framework.http.MarketError;

public interface IStoreEntryClient extends ICoreClient {

    public void onStoreEntryStateInfo(EntryStateEntry entry, MarketError error);

    public void onStoreEntryIndividualInfo(StoreEntryEntry entry, MarketError error);

    public void onStoreEntryFirmsInfo(StoreEntryEntry entry, MarketError error);

    public void onStoreJoinConfigInfo(StoreJoinConfigInfo entry, MarketError error);

    public void onStoreJoinPay(StoreJoinPay entry, MarketError error);

    public void onJoinPayInfo(CoinPayModel payModel,MarketError error);
}
