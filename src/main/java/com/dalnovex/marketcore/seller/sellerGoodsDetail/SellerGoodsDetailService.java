package com.dalnovex.marketcore.seller.sellerGoodsDetail;

import com.dalnovex.marketcore.CoreService;

import java.util.HashMap;

/**
 * 商品详情接口
 */
public interface SellerGoodsDetailService extends CoreService {
	/** 商品详情信息 */
	void loadGoodsDetail(String goods_id, String class_id);

	/** 商品库存编辑 */
	void loadPutawayInfo(HashMap<String, String> map);

	/** 商品上架提交数据 */
	void savePutawayInfo(HashMap<String, String> map);
}
