/*
 * Declares the store operations offered as a core service. Each call only starts a request and
 * returns nothing. Results come back through IStayStoreClient callbacks or, for uploadImage,
 * through the given listener.
 */
package com.dalnovex.marketcore.stayStore;

import com.dalnovex.marketcore.CoreService;

import framework.http.FileUploader.JsonResponseListener;

import java.util.HashMap;

public interface StoreApi extends CoreService {


    /**
     * 我的门店
     */
    void fetchStores(int position, String param);

    /**
     * 审核记录
     */
    void fetchJoins(int position, String param, int status);

    /**
     * 删除申请记录
     */
    void deleteJoin(String param, int position);

    /**
     * 上传图片
     */
    void uploadImage(String imgUrl, int requestType, JsonResponseListener listener);
    
    /**
     * This and the map-based methods below take request fields as key-value pairs rather than as a
     * prebuilt query string.
     */
    void addStore(HashMap<String, String> param);

    void fetchJoinInfo(HashMap<String, String> param);

    void fetchShowInfo(HashMap<String, String> param);
    
    void modifyStore(HashMap<String, String> param);


}
