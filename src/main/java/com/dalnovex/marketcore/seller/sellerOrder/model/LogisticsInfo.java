/*
 * Gson-mapped wrapper that reads the "express_array" JSON key into a list of logistics items, with
 * a plain getter and setter and no other logic.
 */
package com.dalnovex.marketcore.seller.sellerOrder.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class LogisticsInfo extends BaseEntity {
	@SerializedName("express_array")
	private ArrayList<LogisticsItem> express_array;

	public ArrayList<LogisticsItem> getExpress_array() {
		return express_array;
	}

	public void setExpress_array(ArrayList<LogisticsItem> express_array) {
		this.express_array = express_array;
	}

}
