/*
 * Carries one spec of a goods as Gson reads it from the JSON keys named in @SerializedName; every
 * field is a read-only String, so a key absent from the reply gives null.
 */
package com.dalnovex.marketcore.seller.sellerGoodsDetail.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * 上架商品规格: one spec of the goods, with its stock and prices as the server's strings.
 */
public class PutawaySpecGoods implements IEntity {
	@SerializedName("goods_id")
	private String goods_id;

	@SerializedName("spec_value")
	private String spec_value;

	/**
	 * Stock and its alarm level come as text, so compare them only after parsing: as strings
	 * "10".compareTo("9") is negative although 10 is more than 9.
	 */
	@SerializedName("goods_storage")
	private String goods_storage;

	@SerializedName("goods_storage_alarm")
	private String goods_storage_alarm;

	@SerializedName("goods_marketprice")
	private String goods_marketprice;

	@SerializedName("goods_stockprice")
	private String goods_stockprice;

	public String getGoods_id() {
		return goods_id;
	}

	public String getSpec_value() {
		return spec_value;
	}

	public String getGoods_storage() {
		return goods_storage;
	}

	public String getGoods_storage_alarm() {
		return goods_storage_alarm;
	}

	public String getGoods_marketprice() {
		return goods_marketprice;
	}

	public String getGoods_stockprice() {
		return goods_stockprice;
	}

}
