/*
 * Sends each favorite request through VolleyRequests and attaches a new callback that reports the
 * parsed reply to ICollectClient. The three list loads use the caller's full url with method code
 * 0. The six add and cancel calls send one id parameter to a fixed member_favorites path with
 * method code 1. No state is kept, so calls may be made in any order and overlap.
 */
package com.dalnovex.marketcore.collect;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.collect.model.CollectGoodsModel;
import com.dalnovex.marketcore.collect.model.CollectOffstoreModel;
import com.dalnovex.marketcore.collect.model.CollectStoreModel;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.VolleyRequests;

import java.util.HashMap;

public class CollectPresenterImpl extends BaseCoreClient implements CollectPresenter {

    @Override
    public void loadCollectGoodsInfo(int collectType, String url) {
        // The url is used as given, with no parameters added. The caller must put any paging or
        // filtering into it.
        VolleyRequests.sendRequest(0, url,
                CollectGoodsModel.class, new CollectGoodsInfoCallback(this, collectType), null, null);
    }

    @Override
    public void loadCollectStoreInfo(int collectType, String url) {
        VolleyRequests.sendRequest(0, url,
                CollectStoreModel.class, new CollectStoreInfoCallback(this, collectType), null, null);
    }

    @Override
    public void loadCollectOffstoreInfo(int collectType, String url) {
        VolleyRequests.sendRequest(0, url,
                CollectOffstoreModel.class, new CollectOffstoreInfoCallback(this, collectType), null, null);
    }

    @Override
    public void addCollectGoods(String goods_id) {
        HashMap<String, String> params = new HashMap<String, String>();
        // String.valueOf on a String argument resolves to the Object overload, so a null id is
        // sent as the text "null" rather than being left out.
        params.put("goods_id", String.valueOf(goods_id));
        // The same goods_id goes into the callback so the reply can name the item it concerns.
        VolleyRequests.sendRequest(1, "?mod=member_favorites&op=favorites_add",
                BaseMsgEntity.class, new CollectGoodsCallback(this, goods_id), params, null);
    }

    @Override
    public void cancelCollectGoods(String fav_id) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("fav_id", String.valueOf(fav_id));
        // The fav_id, not a goods id, is handed to the callback, so onCancelCollectGoods reports
        // this favorite id back.
        VolleyRequests.sendRequest(1, "?mod=member_favorites&op=favorites_del",
                BaseMsgEntity.class, new CancelCollectGoodsCallback(this, fav_id), params, null);
    }

    @Override
    public void addCollectOffstore(String offstore_id) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offstore_id", String.valueOf(offstore_id));
        // Replies to this add are reported through CollectStoreResultCallback, so clients see them
        // as onCollectStoreResult.
        VolleyRequests.sendRequest(1, "?mod=member_favorites_offstore&op=favorites_add",
                BaseMsgEntity.class, new CollectStoreResultCallback(this), params, null);
    }

    @Override
    public void cancelCollectOffstore(String offstore_id) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offstore_id", String.valueOf(offstore_id));
        // The removal reply goes to CancelCollectResultCallback and reaches clients as
        // onCancelCollectResult, without the offstore_id.
        VolleyRequests.sendRequest(1, "?mod=member_favorites_offstore&op=favorites_del",
                BaseMsgEntity.class, new CancelCollectResultCallback(this), params, null);
    }

    @Override
    public void addCollectStore(String store_id) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("store_id", String.valueOf(store_id));
        // The store add reply is routed through CollectStorePageCallback to onCollectStorePage.
        // The store_id is not passed along.
        VolleyRequests.sendRequest(1, "?mod=member_favorites_store&op=favorites_add",
                BaseMsgEntity.class, new CollectStorePageCallback(this), params, null);
    }

    @Override
    public void cancelCollectStore(String store_id) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("store_id", String.valueOf(store_id));
        VolleyRequests.sendRequest(1, "?mod=member_favorites_store&op=favorites_del",
                BaseMsgEntity.class, new CancelCollectStorePageCallback(this), params, null);
    }

}
