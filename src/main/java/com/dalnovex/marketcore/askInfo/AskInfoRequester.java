/*
 * Service contract for the inquiry requests, looked up as a CoreService. Every method returns
 * void. Except for uploadImage, results reach IAskInfoClient listeners through the dispatcher
 * rather than coming back to the caller.
 */
package com.dalnovex.marketcore.askInfo;

import com.dalnovex.marketcore.CoreService;

import framework.http.FileUploader.JsonResponseListener;

import java.util.HashMap;

/**
 * 询价接口的Client
 */
public interface AskInfoRequester extends CoreService {

    /**
     * Reports through the listener passed in, not through IAskInfoClient.
     */
    public void uploadImage(String requestTag, int type, JsonResponseListener l);

    public void loadClassifyOne(String requestTag);

    public void loadClassifyTwo(String requestTag, String classId);

    public void addOffer(HashMap<String, String> params);

    /**
     * requestId comes back as the page argument of onAskInfoOfferListData, so a caller can match
     * each response to its request.
     */
    public void loadOfferList(String requestTag, int requestId, HashMap<String, String> params);

    public void loadNeedList(String requestTag, int requestId, HashMap<String, String> params);

    public void loadListInMap(String requestTag, HashMap<String, String> params);

    public void searchList(String requestTag, int requestId, HashMap<String, String> params);

    public void loadDetail(String askInfoId);

    /**
     * Results share onAskInfoOfferListData with loadOfferList, so only requestTag tells the two
     * apart.
     */
    public void loadMemberOfferList(String requestTag, int requestId, HashMap<String, String> params);

    public void loadMemberNeedList(String requestTag, int requestId, HashMap<String, String> params);

    public void deleteMineAskInfo(HashMap<String, String> params);

    public void loadRecommend(String requestTag);


}
