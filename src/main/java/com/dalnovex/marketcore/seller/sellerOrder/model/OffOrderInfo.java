/*
 * Gson-mapped wrapper that reads the "list" key of the response into a list of order items, with a
 * plain getter and setter.
 */
package com.dalnovex.marketcore.seller.sellerOrder.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.List;

public class OffOrderInfo extends BaseEntity {
	@SerializedName("list")
	private List<OffOrderItem> list;

	public List<OffOrderItem> getList() {
		return list;
	}

	public void setList(List<OffOrderItem> list) {
		this.list = list;
	}

}
