/*
 * Gson-mapped order data for a delivery view: the common order record, the goods lines and the two
 * money values. Each field's JSON key matches its name. Getters and setters only read and write
 * the field, with no checks or copying.
 */
package com.dalnovex.marketcore.seller.sellerOrder.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class DeliveryOrderInfo extends BaseEntity {
	@SerializedName("extend_order_common")
	private OrderCommon extend_order_common;
	@SerializedName("extend_order_goods")
	private ArrayList<DeliveryGoodsItem> extend_order_goods;
	/**
	 * The order amount and shipping fee stay as the strings received; no parsing or arithmetic
	 * happens here, so callers must convert them before doing any calculation.
	 */
	@SerializedName("order_amount")
	private String order_amount;
	@SerializedName("shipping_fee")
	private String shipping_fee;

	public OrderCommon getExtend_order_common() {
		return extend_order_common;
	}

	public void setExtend_order_common(
			OrderCommon extend_order_common) {
		this.extend_order_common = extend_order_common;
	}

	public ArrayList<DeliveryGoodsItem> getExtend_order_goods() {
		return extend_order_goods;
	}

	public void setExtend_order_goods(
			ArrayList<DeliveryGoodsItem> extend_order_goods) {
		this.extend_order_goods = extend_order_goods;
	}

	public String getOrder_amount() {
		return order_amount;
	}

	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}

	public String getShipping_fee() {
		return shipping_fee;
	}

	public void setShipping_fee(String shipping_fee) {
		this.shipping_fee = shipping_fee;
	}
}
