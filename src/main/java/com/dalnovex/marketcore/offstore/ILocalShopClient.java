/*
 * Callback interface on the client side for the offstore module. Each method is named by string in
 * an IClientDispatcher.dispatch call, and the arguments passed there must follow its parameter
 * order. Every method pairs a result with a MarketError. In the callbacks shown, a reply has a
 * non-null model and null error on success, a null model and null error on an unusable reply, and
 * a null model plus an error on failure.
 */
package com.dalnovex.marketcore.offstore;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.entity.offstore.OffstoreModel;
import com.dalnovex.marketcore.offstore.model.OffstoreHomeInfoModel;
import com.dalnovex.marketcore.offstore.model.OffstoreMapDetailInfoModel;
import com.dalnovex.marketcore.offstore.model.OffstoreMapModel;
import com.dalnovex.marketcore.offstore.model.SearchHotKeywordsModle;
import com.dalnovex.marketcore.offstore.model.SearchShopResultListModel;

import framework.http.MarketError;

public interface ILocalShopClient extends ICoreClient {

	/**
	 * page is the value given to loadLocalShopList and carried back by ListResultCallback, so a
	 * listener can tell which page a result fills.
	 */
	void onLocalShopListShowData(int page, OffstoreModel tempModel, MarketError error);

	void onLocalShopMapShowData(OffstoreMapModel tempModel, MarketError error);

	void onLocalShopMapShowBriefInfo(OffstoreMapDetailInfoModel tempModel, MarketError error);

	/**
	 * offstoreId echoes the id passed to loadOffstoreHomepage, including on null or error replies.
	 */
	void onOffstoreHomepageInfo(OffstoreHomeInfoModel tempModel, String offstoreId, MarketError error);

	void onOffstoreDetailInfo(OffstoreHomeInfoModel tempModel, MarketError error);

	void onSearchLocalShopResult(int page, SearchShopResultListModel tempModel, MarketError error);

	void onSearchHotKeywords(SearchHotKeywordsModle tempModel, MarketError error);

	void onReportOffstore(BaseMsgEntity tempModel, MarketError error);

    void onCancelCollectResult(BaseMsgEntity result, MarketError e);

    void onCollectStoreResult(BaseMsgEntity result, MarketError e);

}
