package com.dalnovex.marketcore.askInfo;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.askInfo.model.AskAddressItem;
import com.dalnovex.marketcore.askInfo.model.AskClassifyInfo;
import com.dalnovex.marketcore.askInfo.model.AskIInfoDetailData;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListData;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.MarketError;

/**
 * <p/>
 * 询价的client</p>
 * <p/>
 * 若需要具体的功能请添加业务功能的方法到该接口
 */
public interface IAskInfoClient extends ICoreClient {

    /**
     * The callback classes pass these method names as strings to IClientDispatcher. Renaming a
     * method or changing its parameters has to be matched there. When a response has an unexpected
     * type, the data and the error both arrive null.
     */
    void onAskClassifyOneInfo(String requestTag, AskClassifyInfo askClassifyInfo, MarketError error);

    void onAskClassifyTwoInfo(String requestTag, AskClassifyInfo askClassifyInfo, MarketError error);

    void onAskInfoAddOffer(BaseMsgEntity baseMsgEntity, MarketError error);

    void onAskInfoKeywords(String keyword);

    void onAskAddressInfo(AskAddressItem item);

    void onAskInfoDetailInfo(AskIInfoDetailData data, MarketError error);

    void onAskInfoRecommendInfo(String askid, AskIInfoListData data, MarketError error);

    /**
     * Member offer lists arrive here too, so only requestTag tells them apart from the public
     * list.
     */
    void onAskInfoOfferListData(String requestTag, int page, AskIInfoListData askIInfoListData, MarketError error);

    void onAskInfoNeedListData(String requestTag, int page, AskIInfoListData askIInfoListData, MarketError error);

    void onAskInfoListDataInMap(String requestTag, AskIInfoListData askIInfoListData, MarketError error);

    void onDeleteMineAskInfoItem(BaseMsgEntity baseMsgEntity, MarketError error);

    void onSearchAskInfoListData(String requestTag, int page, AskIInfoListData askIInfoListData, MarketError error);
}
