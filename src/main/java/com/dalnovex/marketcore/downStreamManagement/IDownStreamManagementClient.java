/*
 * Receives the member and store list results; min_data_id repeats the value passed to the matching
 * load call, and a failure carries a MarketError with a null model.
 */
package com.dalnovex.marketcore.downStreamManagement;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.downStreamManagement.model.MembersModel;
import com.dalnovex.marketcore.downStreamManagement.model.StoreModel;

import framework.http.MarketError;

public interface IDownStreamManagementClient extends ICoreClient {
    void onMembersData(int min_data_id, MembersModel model, MarketError mError);
    void onStoreData(int min_data_id, StoreModel model, MarketError mError);
}
