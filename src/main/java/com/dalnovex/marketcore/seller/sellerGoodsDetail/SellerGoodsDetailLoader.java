/*
 * Sends the seller's goods-detail, shelf-info and shelf-save requests, each with the seller login
 * token from AppPreferences. Each request also gets a callback that dispatches the parsed reply to
 * ISellerGoodsDetailClient, and results arrive only through those callbacks.
 */
package com.dalnovex.marketcore.seller.sellerGoodsDetail;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.goodsDetail.model.GoodsInfoModel;
import com.dalnovex.marketcore.seller.sellerGoodsDetail.model.PutawayEdtInfo;

import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.HashMap;

public class SellerGoodsDetailLoader extends BaseCoreClient implements SellerGoodsDetailService {

	@Override
	public void loadGoodsDetail(String goods_id, String class_id) {
		// goods_id is joined straight after the op value, ahead of the token. class_id is not
		// sent; it is passed to the callback as its flag.
		String urlRandSuffix = goods_id + "&token=" + AppPreferences.getPreferences().getSellerLoginToken();
		VolleyRequests.sendRequest(0, "?mod=seller_stock&op=goods_detail" + urlRandSuffix, GoodsInfoModel.class, new GoodsDetailCallback(this, class_id), null, null);

	}

	@Override
	public void loadPutawayInfo(HashMap<String, String> map) {
		// Adds the token to the caller's own map, replacing any token key already there.
		map.put("token", AppPreferences.getPreferences().getSellerLoginToken());
		VolleyRequests.sendRequest(0, "?mod=seller_stock&op=shelves_info", PutawayEdtInfo.class, new PutawayEdtCallback(this), map, null);
	}

	@Override
	public void savePutawayInfo(HashMap<String, String> map) {
		map.put("token", AppPreferences.getPreferences().getSellerLoginToken());
		VolleyRequests.sendRequest(1, "?mod=seller_stock&op=shelves_save", BaseMsgEntity.class, new PutawaySubmitCallback(this), map, null);

	}

}
