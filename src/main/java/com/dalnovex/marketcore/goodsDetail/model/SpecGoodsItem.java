/*
 * Gson model for one entry of spec_goods_list in GoodsInfoModel, tying a type_key to the goods_id,
 * stock and price of that variant.
 */
package com.dalnovex.marketcore.goodsDetail.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

public class SpecGoodsItem extends BaseEntity {
	@SerializedName("goods_id")
	private String goods_id;

	/**
	 * An int here but a String in GoodsBaseInfo, so comparing the two needs a parse; it is 0 when
	 * absent.
	 */
	@SerializedName("goods_storage")
	private int goods_storage;

	/**
	 * 0.0 when absent, which cannot be told apart from a real zero price.
	 */
	@SerializedName("goods_stockprice")
	private double goods_stockprice;

	@SerializedName("type_key")
	private String type_key;

	public String getType_key() {
		return type_key;
	}

	public void setType_key(String type_key) {
		this.type_key = type_key;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public int getGoods_storage() {
		return goods_storage;
	}

	public void setGoods_storage(int goods_storage) {
		this.goods_storage = goods_storage;
	}

	public double getGoods_stockprice() {
		return goods_stockprice;
	}

	public void setGoods_stockprice(double goods_stockprice) {
		this.goods_stockprice = goods_stockprice;
	}

}
