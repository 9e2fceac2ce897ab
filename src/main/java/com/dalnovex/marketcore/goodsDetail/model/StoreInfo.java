package com.dalnovex.marketcore.goodsDetail.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * The store that sells the goods, with its three credit ratings.
 */
public class StoreInfo implements IEntity {
	@SerializedName("store_id")
	private String store_id;

	@SerializedName("store_name")
	private String store_name;

	@SerializedName("store_credit")
	private StoreCredit store_credit;

	public String getStore_id() {
		return store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public StoreCredit getStore_credit() {
		return store_credit;
	}

	/**
	 * Ratings for description, service and delivery.
	 */
	public static class StoreCredit implements IEntity {
		@SerializedName("store_desccredit")
		private CreditItem store_desccredit;

		@SerializedName("store_servicecredit")
		private CreditItem store_servicecredit;

		@SerializedName("store_deliverycredit")
		private CreditItem store_deliverycredit;

		public CreditItem getStore_desccredit() {
			return store_desccredit;
		}

		public CreditItem getStore_servicecredit() {
			return store_servicecredit;
		}

		public CreditItem getStore_deliverycredit() {
			return store_deliverycredit;
		}
	}

	/**
	 * One rating, as the score and a text comparing it with other stores.
	 */
	public static class CreditItem implements IEntity {
		@SerializedName("credit")
		private String credit;

		@SerializedName("percent_text")
		private String percent_text;

		public String getCredit() {
			return credit;
		}

		public String getPercent_text() {
			return percent_text;
		}
	}
}
