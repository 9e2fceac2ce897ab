/*
 * Gson-mapped holder for one delivery view: order info, a seller address read from the
 * "daddress_info" key, and a list of logistics items. It has no setters, so its fields are filled
 * only when the JSON is deserialized.
 */
package com.dalnovex.marketcore.seller.sellerOrder.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.seller.address.model.SellerAddressItem;

import java.util.ArrayList;

public class DeliveryDetail {
	@SerializedName("order_info")
	private DeliveryOrderInfo orderInfo;
	@SerializedName("daddress_info")
	private SellerAddressItem address;
	@SerializedName("express_list")
	private ArrayList<LogisticsItem> expressList;
	public DeliveryOrderInfo getOrderInfo() {
		return orderInfo;
	}
	public SellerAddressItem getAddress() {
		return address;
	}
	public ArrayList<LogisticsItem> getExpressList() {
		return expressList;
	}
	
}
