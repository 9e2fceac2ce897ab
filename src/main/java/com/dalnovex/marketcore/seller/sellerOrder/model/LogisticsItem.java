package com.dalnovex.marketcore.seller.sellerOrder.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * One express company: its name to show and the code sent as shipping_express_id.
 */
public class LogisticsItem implements IEntity {
	@SerializedName("e_name")
	private String e_name;

	@SerializedName("e_code")
	private String e_code;

	public String getE_name() {
		return e_name;
	}

	public String getE_code() {
		return e_code;
	}

}
