package com.dalnovex.marketcore.seller.sellerIndex;

import com.dalnovex.marketcore.CoreService;

/**
 * 卖家首页
 */
public interface SellerIndexService extends CoreService {

	/** 首页信息 */
	void loadIndex();

}
