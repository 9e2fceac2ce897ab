/*
 * Gson-mapped reply extending BaseEntity that holds an image_path string and a store_list of
 * SellerBindOffstoreItem entries.
 */
package com.dalnovex.marketcore.seller.bind.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class SellerBindOffstoreInfo extends BaseEntity {
	@SerializedName("image_path")
	private String                   image_path;

	@SerializedName("store_list")
	private ArrayList<SellerBindOffstoreItem> store_list;

	public String getImage_path() {
		return image_path;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}

	/**
	 * Returns the stored list itself rather than a copy; it is null when the reply had no
	 * store_list key.
	 */
	public ArrayList<SellerBindOffstoreItem> getStore_list() {
		return store_list;
	}

	public void setStore_list(ArrayList<SellerBindOffstoreItem> store_list) {
		this.store_list = store_list;
	}

}
