/*
 * Gson model of the seller home-page reply, extending BaseMsgEntity with sales, goods count, an
 * image path and a nested store record. Every field is keyed by its @SerializedName and stays null
 * when the JSON lacks that key.
 */
package com.dalnovex.marketcore.seller.sellerIndex.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * 卖家首页信息
 */
public class SellerIndexInfo extends BaseMsgEntity {
	/**
	 * Kept as text exactly as the server sends it; any number formatting or parsing is left to the
	 * caller.
	 */
	@SerializedName("yesterday_sales")
	private String yesterday_sales; // 昨日销售额
	/**
	 * Also a String, so a count must be parsed before any arithmetic.
	 */
	@SerializedName("goods_total")
	private String goods_total; // 商品数量
	/**
	 * Null when store_info is missing, so callers check it before reading store fields.
	 */
	@SerializedName("store_info")
	private StoreInfo store_info; // 卖家信息
	@SerializedName("image_path")
	private String image_path; // 图片路径

	public String getYesterday_sales() {
		return yesterday_sales;
	}

	public void setYesterday_sales(String yesterday_sales) {
		this.yesterday_sales = yesterday_sales;
	}

	public String getGoods_total() {
		return goods_total;
	}

	public void setGoods_total(String goods_total) {
		this.goods_total = goods_total;
	}

	public StoreInfo getStore_info() {
		return store_info;
	}

	public void setStore_info(StoreInfo store_info) {
		this.store_info = store_info;
	}

	public String getImage_path() {
		return image_path;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}

	/**
	 * The store's card; static, so it travels alone as a screen's extra.
	 */
	public static class StoreInfo implements IEntity {

		/**
		 * Each StoreInfo field is a raw string, and no URL or id validation happens here.
		 */
		@SerializedName("store_avatar")
		private String store_avatar; // 卖家头像
		@SerializedName("store_id")
		private String store_id; // 卖家ID
		@SerializedName("store_name")
		private String store_name; // 卖家店名
		/**
		 * Not parsed into a date type; its format is whatever the server sends.
		 */
		@SerializedName("store_end_time")
		private String store_end_time; // 到期时间
		@SerializedName("qrcode_url")
		private String qrcode_url; // 二维码

		public String getStore_avatar() {
			return store_avatar;
		}

		public void setStore_avatar(String store_avatar) {
			this.store_avatar = store_avatar;
		}

		public String getStore_id() {
			return store_id;
		}

		public void setStore_id(String store_id) {
			this.store_id = store_id;
		}

		public String getStore_name() {
			return store_name;
		}

		public void setStore_name(String store_name) {
			this.store_name = store_name;
		}

		public String getStore_end_time() {
			return store_end_time;
		}

		public void setStore_end_time(String store_end_time) {
			this.store_end_time = store_end_time;
		}

		public String getQrcode_url() {
			return qrcode_url;
		}

		public void setQrcode_url(String qrcode_url) {
			this.qrcode_url = qrcode_url;
		}

	}
}
