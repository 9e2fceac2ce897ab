/*
 * Models a seller goods detail reply: code and message from BaseMsgEntity plus one nested object
 * of goods values. Gson fills every value as a string from the keys given. There are no setters,
 * so an instance cannot be changed after parsing.
 */
package com.dalnovex.marketcore.seller.sellerGoods.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * 卖家商品详情; the edit reply is parsed into it too, and only code and message are read from that.
 */
public class SellerGoodsDetailInfo extends BaseMsgEntity {
	/**
	 * Null when the key is absent, so read it only after a null check.
	 */
	@SerializedName("goodscommon_info")
	private GoodsCommonInfo goodscommon_info;

	public GoodsCommonInfo getGoodscommon_info() {
		return goodscommon_info;
	}

	/**
	 * The editable values of the goods, each as the server's string.
	 */
	public static class GoodsCommonInfo implements IEntity {
		@SerializedName("goods_image_url")
		private String goods_image_url;
		@SerializedName("gc_id")
		private String gc_id;
		@SerializedName("goods_name")
		private String goods_name;
		@SerializedName("goods_jingle")
		private String goods_jingle;
		@SerializedName("goods_marketprice")
		private String goods_marketprice;
		@SerializedName("goods_price")
		private String goods_price;
		/**
		 * Prices and stock counts stay strings. Nothing here turns them into numbers or compares
		 * the storage against goods_storage_alarm.
		 */
		@SerializedName("goods_stockprice")
		private String goods_stockprice;
		@SerializedName("stock_salenum")
		private String stock_salenum;
		/**
		 * This key drops the goods_ prefix that the other keys use. It must match the JSON
		 * exactly, so keep it as written.
		 */
		@SerializedName("g_storage")
		private String g_storage;
		@SerializedName("goods_storage_alarm")
		private String goods_storage_alarm;

		public String getGoods_image_url() {
			return goods_image_url;
		}

		public String getGc_id() {
			return gc_id;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public String getGoods_jingle() {
			return goods_jingle;
		}

		public String getGoods_marketprice() {
			return goods_marketprice;
		}

		public String getGoods_price() {
			return goods_price;
		}

		public String getGoods_stockprice() {
			return goods_stockprice;
		}

		public String getStock_salenum() {
			return stock_salenum;
		}

		public String getG_storage() {
			return g_storage;
		}

		public String getGoods_storage_alarm() {
			return goods_storage_alarm;
		}
	}
}
