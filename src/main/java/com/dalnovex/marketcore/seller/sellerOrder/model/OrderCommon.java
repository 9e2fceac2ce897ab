package com.dalnovex.marketcore.seller.sellerOrder.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * The receiver of an order to ship.
 */
public class OrderCommon implements IEntity {
	@SerializedName("reciver_name")
	private String reciver_name;

	@SerializedName("reciver_info")
	private ReciverInfo reciver_info;

	public String getReciver_name() {
		return reciver_name;
	}

	public ReciverInfo getReciver_info() {
		return reciver_info;
	}

	/**
	 * The receiver's phone and address; the screens copy the name in and edit the fields, and hand
	 * it on in a Bundle.
	 */
	public static class ReciverInfo implements IEntity {
		private String name;

		@SerializedName("mob_phone")
		private String mob_phone;

		@SerializedName("address")
		private String address;

		@SerializedName("area")
		private String area;

		@SerializedName("street")
		private String street;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getMob_phone() {
			return mob_phone;
		}

		public void setMob_phone(String mob_phone) {
			this.mob_phone = mob_phone;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getArea() {
			return area;
		}

		public void setArea(String area) {
			this.area = area;
		}

		public String getStreet() {
			return street;
		}
	}
}
