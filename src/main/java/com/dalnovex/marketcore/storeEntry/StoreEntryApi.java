/*
 * Declares the store-entry operations: query state, submit person or company data, upload a join
 * image, fetch config, submit join payment and start a coin payment. Results come back
 * asynchronously, not as return values.
 */
package com.dalnovex.marketcore.storeEntry;

import com.dalnovex.marketcore.CoreService;

import framework.http.FileUploader;

import java.util.HashMap;

public interface StoreEntryApi extends CoreService {

    public void requestJoinState();

    public void requestPersonBase(HashMap<String, String> map);

    public void requestCompanyBase(HashMap<String, String> map);

    public void uploadJoinImage(String filePath, int fileType, FileUploader.JsonResponseListener callback);

    public void requestJoinConfig();

    public void requestJoinPay(HashMap<String, String> map);

    public void requestCoinPay(String key);

}
