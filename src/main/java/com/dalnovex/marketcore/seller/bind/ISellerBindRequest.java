/*
 * Request side of the offstore binding flow, covering list loads, detail loads, payment steps,
 * saves, deletes and image upload. Results arrive later as ISellerBindClient events rather than
 * return values, apart from uploadImage, which answers through the listener it is given.
 */
package com.dalnovex.marketcore.seller.bind;

import com.dalnovex.marketcore.CoreService;

import framework.http.FileUploader;

import java.util.HashMap;

/**
 * SellerBindPresenter writes the login token into any HashMap passed here, so the caller's map is
 * changed by the call.
 */
public interface ISellerBindRequest extends CoreService {
    /**
     * 我的码头：绑定后
     */
    void loadMyBindOffstore(int tag, HashMap<String, String> requestMap);

    /**
     * 我的码头：绑定中
     */
    void loadMyAppleOffstore(int tag, HashMap<String, String> requestMap);

    /**
     * 免费码头
     */
    void loadFreeOffstore(int tag, HashMap<String, String> requestMap);

    /**
     * 码头详情
     */
    void loadOffstoreDetail(String storeId);

    /**
     * 申请列表详情
     */
    void loadApplyOffstoreDetail(String id);

    /**
     * 绑定，获取支付状态
     */
    void loadBindPayState(String id);

    /**
     * 绑定，生成支付单号
     */
    void loadBindCharge(String id);

    /**
     * 绑定，支付，充值
     */
    void rechargePay(String id, String payMoney, String paymentCode);

    /**
     * 绑定码头--编辑信息保存
     */
    void saveStore(HashMap<String, String> requestMap);

    /**
     * 申请列表：新增
     */
    void saveStateAdd(HashMap<String, String> requestMap);

    /**
     * 申请列表：修改保存
     */
    void saveStateEdit(HashMap<String, String> requestMap);

    /**
     * 申请列表：删除
     */
    void deleteState(String id);

    /**
     * 我的码头：解绑码头
     */
    void deleteStateRecord(String id);

    /**
     * 上传图片
     */
    void uploadImage(String path, int tag, FileUploader.JsonResponseListener listener, String memberId, String storeId);

}
