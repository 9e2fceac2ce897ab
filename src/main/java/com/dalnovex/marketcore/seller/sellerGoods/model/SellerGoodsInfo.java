/*
 * Models a seller goods list reply as one list of rows. Each row has an id, name, image, time,
 * price, total stock and lock flag as strings, filled by Gson and exposed through getters only.
 */
package com.dalnovex.marketcore.seller.sellerGoods.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.List;

/**
 * 卖家商品列表
 */
public class SellerGoodsInfo extends BaseEntity {
	/**
	 * Null when the key is absent, while an empty JSON array gives an empty list.
	 */
	@SerializedName("goods_list")
	private List<SellerGoodsItem> goods_list;

	public List<SellerGoodsItem> getGoods_list() {
		return goods_list;
	}

	/**
	 * One goods of the list; goods_lock "1" means the goods may not be changed.
	 */
	public static class SellerGoodsItem implements IEntity {
		@SerializedName("goods_commonid")
		private String goods_commonid;
		@SerializedName("goods_name")
		private String goods_name;
		@SerializedName("goods_image")
		private String goods_image;
		@SerializedName("goods_addtime")
		private String goods_addtime;
		@SerializedName("goods_price")
		private String goods_price;
		@SerializedName("goods_storage_sum")
		private String goods_storage_sum;
		/**
		 * Test it with "1".equals(goods_lock). That way a missing key, which leaves null, reads as
		 * unlocked instead of throwing.
		 */
		@SerializedName("goods_lock")
		private String goods_lock;

		public String getGoods_commonid() {
			return goods_commonid;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public String getGoods_image() {
			return goods_image;
		}

		public String getGoods_addtime() {
			return goods_addtime;
		}

		public String getGoods_price() {
			return goods_price;
		}

		public String getGoods_storage_sum() {
			return goods_storage_sum;
		}

		public String getGoods_lock() {
			return goods_lock;
		}
	}
}
