/*
 * Holds an id and a pay_sn string read by Gson from the JSON keys named in the SerializedName
 * annotations, and only stores and returns them.
 */
package com.dalnovex.marketcore.seller.bind.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

public class BindCreatePaySnInfo implements IEntity {
	@SerializedName("id")
	private String            id;

	@SerializedName("pay_sn")
	private String            pay_sn;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPay_sn() {
		return pay_sn;
	}

	public void setPay_sn(String pay_sn) {
		this.pay_sn = pay_sn;
	}

}
