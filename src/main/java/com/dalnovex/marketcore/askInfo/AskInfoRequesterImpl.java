/*
 * Builds each inquiry request and hands it to VolleyRequests together with a per-request callback
 * from this package. That callback later broadcasts the parsed result through IAskInfoClient.
 * Endpoints are chosen by mod, op and sometimes type in a query string. Caller maps are sent as
 * the parameters, and methods that need a single id build their own map. Image upload goes instead
 * through FileUploader with a full URL and the caller's own listener. Nothing is stored here; tags
 * and page numbers live only in the callback objects.
 */
package com.dalnovex.marketcore.askInfo;

import android.text.TextUtils;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.askInfo.model.AskClassifyInfo;
import com.dalnovex.marketcore.askInfo.model.AskIInfoDetailData;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListData;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.FileUploader;
import framework.http.FileUploader.JsonResponseListener;
import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.HashMap;

/**
 * 询价相关的网络请求
 */

public class AskInfoRequesterImpl extends BaseCoreClient implements AskInfoRequester {

    @Override
    public void uploadImage(String requestTag, int type, JsonResponseListener listener) {
        // Login info is read on every call; when it is empty, nothing is sent and the listener is
        // never called.
        String loginInfo = AppPreferences.getPreferences().getLoginInfo();
        if (!TextUtils.isEmpty(loginInfo)) {
            // The first ";"-separated part becomes the key, so "abc;def" gives key=abc. A value
            // that starts with ";" gives an empty first part, and no upload happens.
            String[] str = loginInfo.split(";");
            if (!TextUtils.isEmpty(str[0])) {
                HashMap<String, String> params = new HashMap<>();
                String url = "https://mobile.shop.example/?mod=uploads&op=inquire_image&key=";
                url += str[0];
                // The listener is passed straight through, so upload results never reach
                // IAskInfoClient.
                FileUploader.getInstance().uploadFile(requestTag, "file", url, type, listener, params);
            }
        }
    }
    /**
     * 获取询价的一级分类接口
     *
     * @param requestTag 请求的标签
     */
    @Override
    public void loadClassifyOne(String requestTag) {
        String url = "?mod=inquire_class&op=index";
        // Only the query string is sent, with null params. The parsed AskClassifyInfo arrives at
        // onAskClassifyOneInfo together with requestTag.
        VolleyRequests.sendRequest(0, url, AskClassifyInfo.class,
                new ClassifyOneCallback(this, requestTag)
                , null, null);
    }

    /**
     * 加载二级分类数据
     *
     * @param requestTag 请求的标签
     * @param classId    一级分类的id
     */
    @Override
    public void loadClassifyTwo(String requestTag, String classId) {
        String url = "?mod=inquire_class&op=class_list";
        HashMap<String, String> params = new HashMap<>();
        // The first-level id is sent under the key ic_id. The reply uses the same AskClassifyInfo
        // type as level one but goes to onAskClassifyTwoInfo.
        params.put("ic_id", classId);
        VolleyRequests.sendRequest(0, url, AskClassifyInfo.class,
                new ClassifyTwoCallback(this, requestTag)
                , params, null);
    }

    /**
     * 发布询价信息
     *
     * @param request 请求的参数
     */
    @Override
    public void addOffer(HashMap<String, String> request) {
        String url = "?mod=member_inquire&op=add";
        // The caller's map is sent unchanged, and no tag is kept for the reply.
        VolleyRequests.sendRequest(1, url, BaseMsgEntity.class,
                new AddOfferCallback(this), request, null);
    }

    /**
     * 获取询价列表的信息
     *
     * @param requestTag 请求的标签
     * @param params     请求的参数
     */
    @Override
    public void loadOfferList(String requestTag, int requestId, HashMap<String, String> params) {
        // The only request difference from loadNeedList is type=0. requestId is stored in
        // OfferListCallback as the page that is echoed back to onAskInfoOfferListData.
        String url = "?mod=inquire&op=index&type=0";
        VolleyRequests.sendRequest(0, url, AskIInfoListData.class,
                new OfferListCallback(this, requestTag, requestId), params, null);

    }

    /**
     * 获取求购列表的信息
     *
     * @param requestTag 请求的标签
     * @param params     请求的参数
     */
    @Override
    public void loadNeedList(String requestTag, int requestId, HashMap<String, String> params) {
        // Same request as loadOfferList but with type=1, answered through onAskInfoNeedListData.
        String url = "?mod=inquire&op=index&type=1";
        VolleyRequests.sendRequest(0, url, AskIInfoListData.class,
                new NeedListCallback(this, requestTag, requestId), params, null);
    }

    /**
     * 在地图中加载求购列表
     *
     * @param requestTag 请求的标签
     * @param params     请求的参数
     */
    @Override
    public void loadListInMap(String requestTag, HashMap<String, String> params) {
        String url = "?mod=inquire&op=map";
        // No page is tracked for map results; only the tag returns, with onAskInfoListDataInMap.
        VolleyRequests.sendRequest(0, url, AskIInfoListData.class,
                new ListInMapCallback(this, requestTag), params, null);
    }

    /**
     * @param requestTag 请求的标签
     * @param params     请求的参数
     */
    @Override
    public void searchList(String requestTag, int requestId, HashMap<String, String> params) {
        String url = "?mod=inquire&op=search_inquire";
        // requestId is echoed back as the page of onSearchAskInfoListData.
        VolleyRequests.sendRequest(0, url, AskIInfoListData.class,
                new SearchListCallback(this, requestTag, requestId), params, null);
    }

    /**
     * 获取询价详情
     *
     * @param askInfoId 询价的详情
     */
    @Override
    public void loadDetail(String askInfoId) {
        String url = "?mod=inquire&op=inquire";
        HashMap<String, String> params = new HashMap<>();
        // The id is the only parameter. DetailCallback carries no tag, so every listener of
        // onAskInfoDetailInfo receives each detail result.
        params.put("id", askInfoId);
        VolleyRequests.sendRequest(0, url, AskIInfoDetailData.class,
                new DetailCallback(this), params, null);
    }

    /**
     * @param requestTag 会员的自有类型的询价列表
     * @param params
     */
    @Override
    public void loadMemberOfferList(String requestTag, int accountId, HashMap<String, String> params) {
        String url = "?mod=member_inquire&op=index&type=0";
        // accountId is stored as the callback's page. Results reach onAskInfoOfferListData, the
        // same method loadOfferList feeds, so requestTag is the only way for listeners to separate
        // them.
        VolleyRequests.sendRequest(0, url, AskIInfoListData.class,
                new MemberOfferListCallback(this, requestTag, accountId), params, null);
    }

    /**
     * 意义和loadMemberOfferList一样
     *
     * @param requestTag
     * @param params
     */
    @Override
    public void loadMemberNeedList(String requestTag, int accountId, HashMap<String, String> params) {
        String url = "?mod=member_inquire&op=index&type=1";
        // Mirrors loadMemberOfferList with type=1 and reports through onAskInfoNeedListData, like
        // loadNeedList.
        VolleyRequests.sendRequest(0, url, AskIInfoListData.class,
                new MemberNeedListCallback(this, requestTag, accountId), params, null);
    }

    /**
     * 删除我的询价
     *
     * @param params 我的询价列表
     */
    @Override
    public void deleteMineAskInfo(HashMap<String, String> params) {
        String url = "?mod=member_inquire&op=del";
        // As with addOffer, the caller's map is sent unchanged, and the outcome reaches
        // onDeleteMineAskInfoItem without a tag.
        VolleyRequests.sendRequest(1, url, BaseMsgEntity.class,
                new DeleteMineCallback(this), params, null);
    }

    /**
     * @param requestTag 相关推荐的询价
     */
    @Override
    public void loadRecommend(String requestTag) {
        String url = "?mod=member_inquire&op=other_list";
        // No parameters are sent. requestTag comes back as the askid argument of
        // onAskInfoRecommendInfo.
        VolleyRequests.sendRequest(0, url, AskIInfoListData.class,
                new RecommendCallback(this, requestTag), null, null);
    }
}
