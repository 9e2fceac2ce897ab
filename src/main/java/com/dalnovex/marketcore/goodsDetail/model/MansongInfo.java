package com.dalnovex.marketcore.goodsDetail.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * The store's spend-and-get offer on the goods: its rules.
 */
public class MansongInfo implements IEntity {
	@SerializedName("rules")
	private ArrayList<MansongItem> rules;

	public ArrayList<MansongItem> getRules() {
		return rules;
	}

	/**
	 * One rule: spend price, get discount off, and the gift goods when goods_id is above 0.
	 */
	public static class MansongItem implements IEntity {
		@SerializedName("price")
		private String price;

		@SerializedName("discount")
		private String discount;

		@SerializedName("goods_id")
		private int goods_id;

		@SerializedName("goods_image_url")
		private String goods_image_url;

		public String getPrice() {
			return price;
		}

		public String getDiscount() {
			return discount;
		}

		public int getGoods_id() {
			return goods_id;
		}

		public String getGoods_image_url() {
			return goods_image_url;
		}
	}
}
