/*
 * Holds the store, name and image of a goods put on sale, filled by Gson from each @SerializedName
 * key; with no setters, a key missing from the reply leaves its field null.
 */
package com.dalnovex.marketcore.seller.sellerGoodsDetail.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * 上架商品信息
 */
public class PutawayGoodsInfo implements IEntity {
	@SerializedName("store_name")
	private String store_name;

	@SerializedName("goods_name")
	private String goods_name;

	@SerializedName("goods_image")
	private String goods_image;

	public String getStore_name() {
		return store_name;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_image() {
		return goods_image;
	}

}
