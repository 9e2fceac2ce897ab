/*
 * Adds further reply fields to SellerOffstoreDetailItem: a reason, contact name and phone, a
 * creation time kept as a raw string, and a list of licence image strings. Gson fills these
 * together with the inherited fields when this type is the declared target, as in
 * SellerApplyOffstoreDetailInfo.
 */
package com.dalnovex.marketcore.seller.bind.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SellerApplyOffstoreDetailItem extends SellerOffstoreDetailItem {

	@SerializedName("reason")
	private String            reason;

	@SerializedName("s_contacts_name")
	private String            s_contacts_name;

	@SerializedName("s_contacts_phone")
	private String            s_contacts_phone;

	/**
	 * Kept as the raw string from the reply, with no parsing into a date type here.
	 */
	@SerializedName("s_createtime")
	private String            s_createtime;

	@SerializedName("s_licence_images")
	private List<String>      s_licence_images;

	public String getS_contacts_name() {
		return s_contacts_name;
	}

	public void setS_contacts_name(String s_contacts_name) {
		this.s_contacts_name = s_contacts_name;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getS_contacts_phone() {
		return s_contacts_phone;
	}

	public void setS_contacts_phone(String s_contacts_phone) {
		this.s_contacts_phone = s_contacts_phone;
	}

	public String getS_createtime() {
		return s_createtime;
	}

	public void setS_createtime(String s_createtime) {
		this.s_createtime = s_createtime;
	}

	/**
	 * No setter exists for this list here, so it is set by deserialization; the field itself is
	 * returned, null when the key was absent.
	 */
	public List<String> getS_licence_images() {
		return s_licence_images;
	}
}
