/*
 * Starts member and store list requests; results come back only through
 * IDownStreamManagementClient callbacks.
 */
package com.dalnovex.marketcore.downStreamManagement;

import com.dalnovex.marketcore.CoreService;

import java.util.HashMap;

public interface IDownStreamManagementRequest extends CoreService {
    void loadMembers(int min_data_id, HashMap<String, String> mParams);
    void loadStores(int min_data_id, HashMap<String, String> mParams);
}
