/*
 * Gson-mapped holder for the goods classification list; the JSON key class_list fills the field,
 * which stays null when the response omits that key.
 */
package com.dalnovex.marketcore.seller.sellerGoods.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * 商品分类列表
 */
public class SellerGoodsClassifyInfo implements IEntity {
	@SerializedName("class_list")
	private ArrayList<SellerGoodsClassifyItem> class_list;

	public ArrayList<SellerGoodsClassifyItem> getClass_list() {
		return class_list;
	}

	public void setClass_list(ArrayList<SellerGoodsClassifyItem> class_list) {
		this.class_list = class_list;
	}

}
