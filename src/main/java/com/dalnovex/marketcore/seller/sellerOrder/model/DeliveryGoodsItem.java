/*
 * Describes one goods line of an order to ship, filled by Gson from the keys in @SerializedName
 * and only read through getters; absent keys leave null.
 */
package com.dalnovex.marketcore.seller.sellerOrder.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * One goods of the order to ship.
 */
public class DeliveryGoodsItem implements IEntity {
	@SerializedName("goods_image_url")
	private String goods_image_url;

	@SerializedName("goods_name")
	private String goods_name;

	/**
	 * Price and count are both text, so a line total needs both parsed to numbers first.
	 */
	@SerializedName("goods_pay_price")
	private String goods_pay_price;

	@SerializedName("goods_num")
	private String goods_num;

	public String getGoods_image_url() {
		return goods_image_url;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_pay_price() {
		return goods_pay_price;
	}

	public String getGoods_num() {
		return goods_num;
	}

}
