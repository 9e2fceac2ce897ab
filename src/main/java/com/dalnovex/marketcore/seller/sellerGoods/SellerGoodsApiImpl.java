/*
 * Sends each seller-goods operation through VolleyRequests, always adding the seller login token
 * read from AppPreferences to the parameters. Each call attaches its own listener, which reports
 * the parsed response to ISellerGoodsClient. The two list queries share the goods_list endpoint
 * and differ only in their listener. Those listeners carry the caller's requestId back, so replies
 * can be matched to requests. The show, hide and delete actions take a commonIds string, build a
 * fresh map and parse the reply as BaseMsgEntity.
 */
package com.dalnovex.marketcore.seller.sellerGoods;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.seller.sellerGoods.model.SellerGoodsClassifyInfo;
import com.dalnovex.marketcore.seller.sellerGoods.model.SellerGoodsDetailInfo;
import com.dalnovex.marketcore.seller.sellerGoods.model.SellerGoodsInfo;

import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>商家后台商品实现类</p>
 */
public class SellerGoodsApiImpl extends BaseCoreClient implements SellerGoodsApi {

    @Override
    public void getSellerMyGoods(int requestId, Map<String, String> params) {
        // This writes into the caller's map, so params must be non-null and mutable, and any token
        // the caller set is overwritten.
        params.put("token", AppPreferences.getPreferences().getSellerLoginToken());
        VolleyRequests.sendRequest(1, "?mod=seller_goods&op=goods_list", SellerGoodsInfo.class,
                new SellerMyGoodsCallback(this, requestId), params, null);
    }

    @Override
    public void getSellerIssueGoods(int requestId, Map<String, String> params) {
        params.put("token", AppPreferences.getPreferences().getSellerLoginToken());
        // Same endpoint and parameters as getSellerMyGoods; only the listener differs, so the
        // reply reaches onSellerIssueGoods instead of onSellerMyGoods.
        VolleyRequests.sendRequest(1, "?mod=seller_goods&op=goods_list", SellerGoodsInfo.class,
                new SellerIssueCallback(this, requestId), params, null);
    }

    @Override
    public void offlineGoods(String commonIds) {
        HashMap<String, String> params = new HashMap<>();
        // commonIds is sent unchanged under the key commonids; onlineGoods and deleteGoods use the
        // same key and differ only in op and listener.
        params.put("commonids", commonIds);
        params.put("token", AppPreferences.getPreferences().getSellerLoginToken());
        VolleyRequests.sendRequest(1, "?mod=seller_goods&op=goods_unshow", BaseMsgEntity.class,
                new OfflineGoodsCallback(this), params, null);
    }

    @Override
    public void onlineGoods(String commonIds) {
        HashMap<String, String> params = new HashMap<>();
        params.put("commonids", commonIds);
        params.put("token", AppPreferences.getPreferences().getSellerLoginToken());
        VolleyRequests.sendRequest(1, "?mod=seller_goods&op=goods_show", BaseMsgEntity.class,
                new OnlineGoodsCallback(this), params, null);
    }

    @Override
    public void deleteGoods(String commonIds) {
        HashMap<String, String> params = new HashMap<>();
        params.put("commonids", commonIds);
        params.put("token", AppPreferences.getPreferences().getSellerLoginToken());
        VolleyRequests.sendRequest(1, "?mod=seller_goods&op=goods_drop", BaseMsgEntity.class,
                new DeleteGoodsCallback(this), params, null);
    }

    @Override
    public void getGoodsDetail(String commonId) {
        HashMap<String, String> params = new HashMap<>();
        // The detail lookup sends the id under goods_commonid, not the commonids key used by the
        // show, hide and delete actions.
        params.put("goods_commonid", commonId);
        params.put("token", AppPreferences.getPreferences().getSellerLoginToken());
        VolleyRequests.sendRequest(1, "?mod=seller_goods&op=goods_info", SellerGoodsDetailInfo.class,
                new GoodsDetailCallback(this), params, null);
    }

    @Override
    public void submitGoodsInfo(HashMap<String, String> params) {
        // As in the list queries, the token is added to the caller's map. The reply is parsed as
        // SellerGoodsDetailInfo and handled by SubmitGoodsCallback.
        params.put("token", AppPreferences.getPreferences().getSellerLoginToken());
        VolleyRequests.sendRequest(1, "?mod=seller_goods&op=goods_edit", SellerGoodsDetailInfo.class,
                new SubmitGoodsCallback(this), params, null);
    }

    @Override
    public void getGoodsClassify() {
        // Only the token is sent; the reply is parsed into SellerGoodsClassifyInfo and handled by
        // GoodsClassifyCallback.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppPreferences.getPreferences().getSellerLoginToken());
        VolleyRequests.sendRequest(1, "?mod=seller_store_goods_class&op=class_list&op=index", SellerGoodsClassifyInfo.class,
                new GoodsClassifyCallback(this), params, null);
    }
}
