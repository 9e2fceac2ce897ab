package com.dalnovex.marketcore.seller.sellerGoodsDetail;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.goodsDetail.model.GoodsInfoModel;
import com.dalnovex.marketcore.seller.sellerGoodsDetail.model.PutawayEdtInfo;

import framework.http.MarketError;

/**
 * 商品详情调用接口
 */
public interface ISellerGoodsDetailClient extends ICoreClient {
	/** 商品详情 */
	void onGoodsDetailInfo(GoodsInfoModel result, String flag, MarketError error);

	/** 商品库存编辑 */
	void onPutawayEdtInfo(PutawayEdtInfo result, MarketError error);

	/** 一键调价 */
	void onCalculatePrice();
	
	/** 商品上架提交数据 */
	void onSubmitPutawayInfo(BaseMsgEntity result, MarketError error);
}
