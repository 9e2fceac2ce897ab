/*
 * Gson-mapped reply holding an id, a show_type string and two amounts, currency_count and
 * bind_currency, each bound to the JSON key in its annotation.
 */
package com.dalnovex.marketcore.seller.bind.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

public class BindPayStateInfo implements IEntity {
	@SerializedName("id")
	private String            id;

	@SerializedName("show_type")
	private String            show_type;

	/**
	 * Both amounts are primitive doubles, so a reply that lacks either key leaves it at 0.0
	 * instead of null, and a reader cannot tell a missing value from a real zero.
	 */
	@SerializedName("currency_count")
	private double            currency_count;

	@SerializedName("bind_currency")
	private double            bind_currency;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShow_type() {
		return show_type;
	}

	public void setShow_type(String show_type) {
		this.show_type = show_type;
	}

	public double getCurrency_count() {
		return currency_count;
	}

	public void setCurrency_count(double currency_count) {
		this.currency_count = currency_count;
	}

	public double getBind_currency() {
		return bind_currency;
	}

	public void setBind_currency(double bind_currency) {
		this.bind_currency = bind_currency;
	}
}
