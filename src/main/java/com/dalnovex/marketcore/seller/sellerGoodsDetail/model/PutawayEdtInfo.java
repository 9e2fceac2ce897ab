/*
 * Gson model of the shelf-info reply: goods_info carries one PutawayGoodsInfo record and
 * goods_list a list of PutawaySpecGoods. Each is filled from the JSON key named in its annotation
 * and is null when that key is absent.
 */
package com.dalnovex.marketcore.seller.sellerGoodsDetail.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * 商品库存编辑
 */
public class PutawayEdtInfo implements IEntity {

	@SerializedName("goods_info")
	private PutawayGoodsInfo goods_info;

	@SerializedName("goods_list")
	private ArrayList<PutawaySpecGoods> goods_list;

	public PutawayGoodsInfo getGoods_info() {
		return goods_info;
	}

	public void setGoods_info(PutawayGoodsInfo goods_info) {
		this.goods_info = goods_info;
	}

	public ArrayList<PutawaySpecGoods> getGoods_list() {
		return goods_list;
	}
	public void setGoods_list(ArrayList<PutawaySpecGoods> goods_list) {
		this.goods_list = goods_list;
	}

}
