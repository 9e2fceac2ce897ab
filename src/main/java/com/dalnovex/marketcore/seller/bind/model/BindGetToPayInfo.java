package com.dalnovex.marketcore.seller.bind.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * Holds the currency_sn of the coin recharge that pays a bind.
 */
public class BindGetToPayInfo implements IEntity {
	@SerializedName("currency_sn")
	private String            currency_sn;

	public String getCurrency_sn() {
		return currency_sn;
	}

}
