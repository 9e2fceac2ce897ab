/*
 * Holds a store detail that Gson fills. It has the position as two doubles, contact and location
 * text, work hours as free text, an avatar, a list of licence image names, and the work hours
 * again as a structured OffstoreWorkTimeItem. The class has getters only, so it is read-only after
 * parsing.
 */
package com.dalnovex.marketcore.seller.bind.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.AvatarItem;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.List;

/**
 * 门店详情. Image names in avatar and licence_images are relative to the reply's image_path.
 */
public class SellerOffstoreDetailItem implements IEntity {
	/**
	 * lat and lng are primitives, so a missing key leaves 0.0 rather than null. A 0.0 pair then
	 * cannot be told apart from a real point at those coordinates.
	 */
	@SerializedName("lat")
	private double            lat;

	@SerializedName("lng")
	private double            lng;

	@SerializedName("member_id")
	private String            member_id;

	@SerializedName("name")
	private String            name;

	@SerializedName("createtime")
	private String            createtime;

	@SerializedName("contacts_phone")
	private String            contacts_phone;

	@SerializedName("contacts_name")
	private String            contacts_name;

	@SerializedName("contacts_qq")
	private String            contacts_qq;

	@SerializedName("contacts_wx")
	private String            contacts_wx;

	@SerializedName("sc_name")
	private String            sc_name;

	@SerializedName("area_info")
	private String            area_info;

	@SerializedName("address")
	private String            address;

	/**
	 * worktime_str is text to show as it is, while worktime holds week, start and stop separately.
	 * This class does not derive one from the other, so the two can disagree.
	 */
	@SerializedName("worktime_str")
	private String            worktime_str;

	@SerializedName("description")
	private String            description;

	@SerializedName("sphere")
	private String            sphere;

	@SerializedName("avatar")
	private AvatarItem        avatar;

	/**
	 * Null when the key is absent, and empty when the JSON array is empty. Check both before
	 * taking the first image.
	 */
	@SerializedName("licence_images")
	private List<String>      licence_images;

	/**
	 * Null when the key is absent. When it is present, Gson also builds its week text and its
	 * nested start and stop times in the same pass.
	 */
	@SerializedName("worktime")
	private OffstoreWorkTimeItem worktime;

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public String getMember_id() {
		return member_id;
	}

	public String getName() {
		return name;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getContacts_phone() {
		return contacts_phone;
	}

	public String getContacts_name() {
		return contacts_name;
	}

	public String getContacts_qq() {
		return contacts_qq;
	}

	public String getContacts_wx() {
		return contacts_wx;
	}

	public String getSc_name() {
		return sc_name;
	}

	public String getArea_info() {
		return area_info;
	}

	public String getAddress() {
		return address;
	}

	public String getWorktime_str() {
		return worktime_str;
	}

	public String getDescription() {
		return description;
	}

	public String getSphere() {
		return sphere;
	}

	public AvatarItem getAvatar() {
		return avatar;
	}

	public List<String> getLicence_images() {
		return licence_images;
	}

	public OffstoreWorkTimeItem getWorktime() {
		return worktime;
	}
}
