/*
 * Gives the buyer, time and amount of one offline order as Gson reads them; with no setters, all
 * three stay the server's text, null when their key is missing.
 */
package com.dalnovex.marketcore.seller.sellerOrder.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * One offline order of the log.
 */
public class OffOrderItem implements IEntity {
	@SerializedName("buyer_name")
	private String buyer_name;

	@SerializedName("add_time")
	private String add_time;

	@SerializedName("order_amount")
	private String order_amount;

	public String getBuyer_name() {
		return buyer_name;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getOrder_amount() {
		return order_amount;
	}

}
