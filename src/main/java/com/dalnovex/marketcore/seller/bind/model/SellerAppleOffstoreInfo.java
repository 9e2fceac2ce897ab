/*
 * Gson-mapped reply extending BaseEntity that pairs a state_list of SellerAppleOffstoreItem
 * entries with an image_path string, each read from the JSON key in its annotation.
 */
package com.dalnovex.marketcore.seller.bind.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class SellerAppleOffstoreInfo extends BaseEntity {
	@SerializedName("state_list")
	private ArrayList<SellerAppleOffstoreItem> state_list;

	@SerializedName("image_path")
	private String                image_path;

	/**
	 * Returns the stored list itself rather than a copy, so changes made through it are seen by
	 * every holder; it is null when the key was absent.
	 */
	public ArrayList<SellerAppleOffstoreItem> getState_list() {
		return state_list;
	}

	public void setState_list(ArrayList<SellerAppleOffstoreItem> state_list) {
		this.state_list = state_list;
	}

	public String getImage_path() {
		return image_path;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}

}
