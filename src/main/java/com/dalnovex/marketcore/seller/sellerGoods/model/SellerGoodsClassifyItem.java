package com.dalnovex.marketcore.seller.sellerGoods.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * 商品分类: level 1 is a top class, level 2 a sub class; childItem holds the sub classes that the
 * screen groups under a top class.
 */
public class SellerGoodsClassifyItem implements IEntity {
	@SerializedName("name")
	private String name;

	@SerializedName("level")
	private int level;

	private ArrayList<SellerGoodsClassifyItem> childItem;

	public String getName() {
		return name;
	}

	public int getLevel() {
		return level;
	}

	public ArrayList<SellerGoodsClassifyItem> getChildItem() {
		return childItem;
	}

	public void setChildItem(ArrayList<SellerGoodsClassifyItem> childItem) {
		this.childItem = childItem;
	}

}
