/*
 * Gson-mapped reply extending BaseEntity with an image_path string and a result_list of
 * SellerBindOffstoreItem entries, the same item type used under store_list in
 * SellerBindOffstoreInfo.
 */
package com.dalnovex.marketcore.seller.bind.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class SellerFreeOffstoreInfo extends BaseEntity {
	@SerializedName("result_list")
	private ArrayList<SellerBindOffstoreItem> result_list;

	@SerializedName("image_path")
	private String                   image_path;

	/**
	 * Returns the stored list itself rather than a copy; it is null when the reply had no
	 * result_list key.
	 */
	public ArrayList<SellerBindOffstoreItem> getResult_list() {
		return result_list;
	}

	public void setResult_list(ArrayList<SellerBindOffstoreItem> result_list) {
		this.result_list = result_list;
	}

	public String getImage_path() {
		return image_path;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}

}
