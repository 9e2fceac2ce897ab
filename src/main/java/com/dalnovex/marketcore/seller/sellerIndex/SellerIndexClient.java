package com.dalnovex.marketcore.seller.sellerIndex;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.seller.sellerIndex.model.SellerIndexInfo;

import framework.http.MarketError;

/**
 * 卖家首页回调
 */
public interface SellerIndexClient extends ICoreClient {

	/** 卖家首页信息 */
	void onSellerIndexInfo(SellerIndexInfo info, MarketError error);

}
