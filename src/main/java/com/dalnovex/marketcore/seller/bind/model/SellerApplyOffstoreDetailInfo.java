/*
 * Gson-mapped reply extending BaseEntity with an int operate value, an image_path string and a
 * single infoes detail object.
 */
package com.dalnovex.marketcore.seller.bind.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

public class SellerApplyOffstoreDetailInfo extends BaseEntity {

	/**
	 * A primitive int, so a reply without this key leaves it at 0.
	 */
	@SerializedName("operate")
	private int                      operate;

	@SerializedName("image_path")
	private String                   image_path;

	/**
	 * Declared as SellerApplyOffstoreDetailItem, so Gson fills that subclass's extra fields as
	 * well as the ones it inherits.
	 */
	@SerializedName("infoes")
	private SellerApplyOffstoreDetailItem infoes;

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

	public SellerApplyOffstoreDetailItem getInfoes() {
		return infoes;
	}

	public void setInfoes(SellerApplyOffstoreDetailItem infoes) {
		this.infoes = infoes;
	}

}
