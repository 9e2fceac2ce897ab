/*
 * Gson-mapped reply extending BaseEntity with an int operate value, an image_path string and one
 * SellerOffstoreDetailItem read from the infoes key.
 */
package com.dalnovex.marketcore.seller.bind.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

public class SellerOffstoreDetailInfo extends BaseEntity {

	/**
	 * A primitive int, so it stays 0 when the reply omits the key.
	 */
	@SerializedName("operate")
	private int                      operate;

	@SerializedName("image_path")
	private String                   image_path;

	/**
	 * Declared as the base item type, so any subclass-only fields in the reply are not read here.
	 */
	@SerializedName("infoes")
	private SellerOffstoreDetailItem infoes;

	public int getOperate() {
		return operate;
	}

	public void setOperate(int operate) {
		this.operate = operate;
	}

	public String getImage_path() {
		return image_path;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}

	public SellerOffstoreDetailItem getInfoes() {
		return infoes;
	}

	public void setInfoes(SellerOffstoreDetailItem infoes) {
		this.infoes = infoes;
	}

}
