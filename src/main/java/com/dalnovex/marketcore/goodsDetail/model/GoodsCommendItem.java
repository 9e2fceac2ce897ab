/*
 * Maps one recommended goods from JSON through Gson into its id, name, promotion price and image
 * url. All are kept as the strings sent, and the class has only getters, so callers read the
 * values but do not change them.
 */
package com.dalnovex.marketcore.goodsDetail.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * A goods recommended beside the one shown.
 */
public class GoodsCommendItem implements IEntity {
	@SerializedName("goods_id")
	private String goods_id;

	@SerializedName("goods_name")
	private String goods_name;

	@SerializedName("goods_promotion_price")
	private String goods_promotion_price;

	@SerializedName("goods_image_url")
	private String goods_image_url;

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_promotion_price() {
		return goods_promotion_price;
	}

	public String getGoods_image_url() {
		return goods_image_url;
	}
}
