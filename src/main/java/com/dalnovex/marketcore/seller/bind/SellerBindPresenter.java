/*
 * Sends the seller offstore binding requests. Each method builds or takes a parameter map and adds
 * the seller login token, read from AppPreferences at call time. It then hands a seller_store_live
 * operation to VolleyRequests with a reply type and a callback, or hands the upload to
 * FileUploader. The callbacks own the reply and dispatch it to ISellerBindClient listeners, so no
 * method returns a result and the class keeps no state between calls. List loads carry a caller
 * tag through their callback, while the detail, payment and delete calls build a fresh map from
 * their arguments.
 */
package com.dalnovex.marketcore.seller.bind;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.seller.bind.model.BindCreatePaySnInfo;
import com.dalnovex.marketcore.seller.bind.model.BindGetToPayInfo;
import com.dalnovex.marketcore.seller.bind.model.BindPayStateInfo;
import com.dalnovex.marketcore.seller.bind.model.SellerAppleOffstoreInfo;
import com.dalnovex.marketcore.seller.bind.model.SellerApplyOffstoreDetailInfo;
import com.dalnovex.marketcore.seller.bind.model.SellerBindOffstoreInfo;
import com.dalnovex.marketcore.seller.bind.model.SellerFreeOffstoreInfo;
import com.dalnovex.marketcore.seller.bind.model.SellerOffstoreDetailInfo;

import framework.prefs.AppPreferences;
import framework.http.FileUploader;
import framework.http.VolleyRequests;

import java.util.HashMap;

public class SellerBindPresenter extends BaseCoreClient implements ISellerBindRequest {
    /**
     * The caller's map holds the list query parameters and has the token added, replacing any
     * token it held. The tag rides in MyBindOffstoreCallback and comes back in
     * onSellerMyBindOffstore.
     */
    @Override
    public void loadMyBindOffstore(int tag, HashMap<String, String> requestMap) {
        String token = AppPreferences.getPreferences()
                .getSellerLoginToken();
        requestMap.put("token", token);
        VolleyRequests.sendRequest(0,
                "?mod=seller_store_live&op=index",
                SellerBindOffstoreInfo.class,
                new MyBindOffstoreCallback(this, tag),
                requestMap,
                null);
    }

    /**
     * Same shape as loadMyBindOffstore, but it calls the states operation and reports through
     * onSellerMyAppleOffstore, again echoing the tag.
     */
    @Override
    public void loadMyAppleOffstore(int tag, HashMap<String, String> requestMap) {
        String token = AppPreferences.getPreferences()
                .getSellerLoginToken();
        requestMap.put("token", token);
        VolleyRequests.sendRequest(0,
                "?mod=seller_store_live&op=states",
                SellerAppleOffstoreInfo.class,
                new MyAppleOffstoreCallback(this, tag),
                requestMap,
                null);
    }

    /**
     * Unlike the other loads, this goes through sendRequestWithAuth with a trailing false
     * argument. The reply is parsed as SellerFreeOffstoreInfo and handled by FreeOffstoreCallback
     * with the tag.
     */
    @Override
    public void loadFreeOffstore(int tag, HashMap<String, String> requestMap) {
        String token = AppPreferences.getPreferences()
                .getSellerLoginToken();
        requestMap.put("token", token);
        VolleyRequests.sendRequestWithAuth(0,
                "?mod=seller_store_live&op=store_get",
                SellerFreeOffstoreInfo.class,
                new FreeOffstoreCallback(this, tag),
                requestMap,
                null,
                false
        );
    }

    @Override
    public void loadOffstoreDetail(String storeId) {
        // A fresh map means the caller supplies only the store id, which is sent under the key id.
        HashMap<String, String> requestMap = new HashMap<>();
        String token = AppPreferences.getPreferences()
                .getSellerLoginToken();
        requestMap.put("token", token);
        requestMap.put("id", storeId);
        VolleyRequests.sendRequest(0,
                "?mod=seller_store_live&op=storeInfo",
                SellerOffstoreDetailInfo.class,
                new OffstoreDetailCallback(this),
                requestMap,
                null);
    }

    @Override
    public void loadApplyOffstoreDetail(String id) {
        HashMap<String, String> requestMap = new HashMap<>();
        String token = AppPreferences.getPreferences()
                .getSellerLoginToken();
        requestMap.put("token", token);
        requestMap.put("id", id);
        // The operate flag is fixed in the query string rather than put in the map, so it goes out
        // on every call unchanged.
        VolleyRequests.sendRequest(0,
                "?mod=seller_store_live&op=stateInfo&operate=1",
                SellerApplyOffstoreDetailInfo.class,
                new ApplyOffstoreDetailCallback(this),
                requestMap,
                null);
    }

    /**
     * The pay state, pay serial and recharge calls are separate requests; nothing in this class
     * links them or checks their order.
     */
    @Override
    public void loadBindPayState(String id) {
        HashMap<String, String> requestMap = new HashMap<>();
        String token = AppPreferences.getPreferences()
                .getSellerLoginToken();
        requestMap.put("token", token);
        requestMap.put("id", id);
        VolleyRequests.sendRequest(0,
                "?mod=seller_store_live&op=bind_pay",
                BindPayStateInfo.class,
                new BindPayStateCallback(this),
                requestMap,
                null);
    }

    @Override
    public void loadBindCharge(String id) {
        HashMap<String, String> requestMap = new HashMap<>();
        String token = AppPreferences.getPreferences()
                .getSellerLoginToken();
        requestMap.put("token", token);
        requestMap.put("id", id);
        VolleyRequests.sendRequest(0,
                "?mod=seller_store_live&op=bind_charge",
                BindCreatePaySnInfo.class,
                new BindPayCreateCallback(this),
                requestMap,
                null);
    }

    @Override
    public void rechargePay(String id, String payMoney, String paymentCode) {
        HashMap<String, String> requestMap = new HashMap<>();
        String token = AppPreferences.getPreferences()
                .getSellerLoginToken();
        requestMap.put("token", token);
        // The id argument is sent under pay_sn, not id. The money and payment code go out as the
        // exact strings given, with no format check.
        requestMap.put("pay_sn", id);
        requestMap.put("pay_money", payMoney);
        requestMap.put("payment_code", paymentCode);
        VolleyRequests.sendRequest(0,
                "?mod=seller_store_live&op=recharge_pay",
                BindGetToPayInfo.class,
                new BindGetToPayCallback(this),
                requestMap,
                null);
    }


    /**
     * The save methods send the caller's form map with the token added. saveStore reports through
     * UpdataMyOffstoreCallback as onSellerUpdataMyOffstore, saveStateEdit through
     * OffstoreBindUpdataCallback as onSellerOffstoreBindUpdata, and saveStateAdd through
     * BindSaveCallback.
     */
    @Override
    public void saveStore(HashMap<String, String> requestMap) {
        String token = AppPreferences.getPreferences()
                .getSellerLoginToken();
        // A null requestMap throws NullPointerException here, before any request is sent.
        requestMap.put("token", token);
        VolleyRequests.sendRequest(1,
                "?mod=seller_store_live&op=store_save",
                BaseMsgEntity.class,
                new UpdataMyOffstoreCallback(this),
                requestMap,
                null);
    }

    @Override
    public void saveStateAdd(HashMap<String, String> requestMap) {
        String token = AppPreferences.getPreferences()
                .getSellerLoginToken();
        requestMap.put("token", token);
        VolleyRequests.sendRequest(1,
                "?mod=seller_store_live&op=state_add_save",
                BaseMsgEntity.class,
                new BindSaveCallback(this),
                requestMap,
                null);
    }

    @Override
    public void saveStateEdit(HashMap<String, String> requestMap) {
        String token = AppPreferences.getPreferences()
                .getSellerLoginToken();
        requestMap.put("token", token);
        VolleyRequests.sendRequest(1,
                "?mod=seller_store_live&op=state_edit_save",
                BaseMsgEntity.class,
                new OffstoreBindUpdataCallback(this),
                requestMap,
                null);
    }

    /**
     * This bypasses VolleyRequests and the dispatcher. FileUploader sends the file under the
     * field name "file" to a full URL, not a relative query. The listener receives the response
     * directly, so ISellerBindClient hears nothing.
     */
    @Override
    public void uploadImage(String path, int tag, FileUploader.JsonResponseListener listener, String memberId, String storeId) {
        // The token, mod_id, member_id and store_id go out beside the file. The member and store
        // ids are put in the map unchecked, and mod_id is fixed here rather than supplied by the
        // caller.
        HashMap<String, String> requestMap = new HashMap<>();
        String token = AppPreferences.getPreferences()
                .getSellerLoginToken();
        requestMap.put("token", token);
        requestMap.put("mod_id", "7");
        requestMap.put("member_id", memberId);
        requestMap.put("store_id", storeId);

        FileUploader.getInstance()
                .upload(path,
                        "file",
                        "http://mobile.shop.example/?mod=seller_store_live&op=image_upload",
                        tag,
                        listener,
                        requestMap);
    }


    /**
     * deleteState and deleteStateRecord send the same state_del request with the id; only the
     * callback differs. The same server reply therefore reaches onSellerDeleteApplyOffstore or
     * onSellerUnBindMyOffstore, depending on which method was called.
     */
    @Override
    public void deleteState(String id) {
        HashMap<String, String> requestMap = new HashMap<>();
        String token = AppPreferences.getPreferences()
                .getSellerLoginToken();
        requestMap.put("token", token);
        requestMap.put("id", id);
        VolleyRequests.sendRequest(0,
                "?mod=seller_store_live&op=state_del",
                BaseMsgEntity.class,
                new DeleteApplyOffstoreCallback(this),
                requestMap,
                null);
    }

    /**
     * This holds its own copy of the query string, so changing it here does not change
     * deleteState.
     */
    @Override
    public void deleteStateRecord(String id) {
        HashMap<String, String> requestMap = new HashMap<>();
        String token = AppPreferences.getPreferences()
                .getSellerLoginToken();
        requestMap.put("token", token);
        requestMap.put("id", id);
        VolleyRequests.sendRequest(0,
                "?mod=seller_store_live&op=state_del",
                BaseMsgEntity.class,
                new UnBindMyOffstoreCallback(this),
                requestMap,
                null);
    }
}
