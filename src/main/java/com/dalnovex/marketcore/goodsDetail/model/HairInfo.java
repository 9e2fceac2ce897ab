package com.dalnovex.marketcore.goodsDetail.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * Delivery of the goods: the area it is sent to, whether it is in stock there and the freight.
 */
public class HairInfo implements IEntity {
	@SerializedName("area_name")
	private String area_name;

	@SerializedName("if_store_cn")
	private String if_store_cn;

	@SerializedName("content")
	private String content;

	public String getArea_name() {
		return area_name;
	}

	public String getIf_store_cn() {
		return if_store_cn;
	}

	public String getContent() {
		return content;
	}
}
