/*
 * Maps one page of viewed goods from JSON through Gson. goodsbrowse_list holds one GoodsbrowseItem
 * per goods, and hasmore from BaseEntity tells whether another page follows.
 */
package com.dalnovex.marketcore.footprint.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * One page of the goods the user has viewed, latest first as the server sends them.
 */
public class FootprintModel extends BaseEntity {
	/**
	 * Keeps the order as parsed, so index 0 is the first entry the server sent. It is null when
	 * the key is absent.
	 */
	@SerializedName("goodsbrowse_list")
	private ArrayList<GoodsbrowseItem> goodsbrowse_list;

	public ArrayList<GoodsbrowseItem> getGoodsbrowse_list() {
		return goodsbrowse_list;
	}

	/**
	 * One viewed goods.
	 */
	public static class GoodsbrowseItem implements IEntity {
		@SerializedName("goods_id")
		private String goods_id;

		@SerializedName("goods_name")
		private String goods_name;

		/**
		 * The market price as text; this entry carries no other price.
		 */
		@SerializedName("goods_marketprice")
		private String goods_marketprice;

		@SerializedName("goods_image_url")
		private String goods_image_url;

		public String getGoods_id() {
			return goods_id;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public String getGoods_marketprice() {
			return goods_marketprice;
		}

		public String getGoods_image_url() {
			return goods_image_url;
		}
	}
}
