/*
 * Listener contract for the seller offstore binding screens; each method is one result event,
 * raised through the core dispatcher. Every method except onSellerOffstoreDetail's siblings alike
 * pairs a payload with a MarketError. The callbacks such as MyBindOffstoreCallback send the
 * payload with a null error on success, null plus the error on a MarketError, and null for both on
 * an unexpected reply.
 */
package com.dalnovex.marketcore.seller.bind;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.seller.bind.model.BindCreatePaySnInfo;
import com.dalnovex.marketcore.seller.bind.model.BindGetToPayInfo;
import com.dalnovex.marketcore.seller.bind.model.BindPayStateInfo;
import com.dalnovex.marketcore.seller.bind.model.SellerAppleOffstoreInfo;
import com.dalnovex.marketcore.seller.bind.model.SellerApplyOffstoreDetailInfo;
import com.dalnovex.marketcore.seller.bind.model.SellerBindOffstoreInfo;
import com.dalnovex.marketcore.seller.bind.model.SellerFreeOffstoreInfo;
import com.dalnovex.marketcore.seller.bind.model.SellerOffstoreDetailInfo;

import framework.http.MarketError;

public interface ISellerBindClient extends ICoreClient {
    /**
     * The tag is the value the caller gave to the matching load method, returned unchanged so the
     * listener can match the reply to its request.
     */
    void onSellerMyBindOffstore(int tag, SellerBindOffstoreInfo info, MarketError error);

    void onSellerMyAppleOffstore(int tag, SellerAppleOffstoreInfo info, MarketError error);

    void onSellerFreeOffstore(int tag, SellerFreeOffstoreInfo info, MarketError error);

    void onSellerOffstoreDetail(SellerOffstoreDetailInfo info, MarketError error);

    void onSellerApplyOffstoreDetail(SellerApplyOffstoreDetailInfo info, MarketError error);

    void onSellerOffstoreBindPayState(BindPayStateInfo info, MarketError error);

    void onSellerOffstoreBindPayCreateInfo(BindCreatePaySnInfo info, MarketError error);

    void onSellerOffstoreBindGetToPayInfo(BindGetToPayInfo info, MarketError error);

    /**
     * These last five events carry only a BaseMsgEntity reply. The event name is the only thing
     * that tells which save, delete or unbind call it answers, because deleteState and
     * deleteStateRecord hit the same server operation.
     */
    void onSellerOffstoreBindSave(BaseMsgEntity account, MarketError error);

    void onSellerOffstoreBindUpdata(BaseMsgEntity account, MarketError error);

    void onSellerDeleteApplyOffstore(BaseMsgEntity account, MarketError error);

    void onSellerUpdataMyOffstore(BaseMsgEntity account, MarketError error);

    void onSellerUnBindMyOffstore(BaseMsgEntity account, MarketError error);
}
