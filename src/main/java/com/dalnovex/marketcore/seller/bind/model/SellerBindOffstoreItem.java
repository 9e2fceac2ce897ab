/*
 * Holds one store row that Gson fills: text fields for identity, class name, state and location,
 * an AvatarItem, and store_id as an int. Only getters follow.
 */
package com.dalnovex.marketcore.seller.bind.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.AvatarItem;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * One offline store of a bound or free list; store_id 0 or less means no seller holds it yet.
 */
public class SellerBindOffstoreItem implements IEntity {
	@SerializedName("id")
	private String            id;

	@SerializedName("name")
	private String            name;

	@SerializedName("sc_name")
	private String            sc_name;

	@SerializedName("statestr")
	private String            statestr;

	@SerializedName("area_info")
	private String            area_info;

	@SerializedName("address")
	private String            address;

	/**
	 * Because this is an int, a missing key or a JSON null leaves 0, which the class rule counts
	 * as free. A numeric string such as "12" parses to 12, while a non-numeric string makes Gson
	 * throw while parsing.
	 */
	@SerializedName("store_id")
	private int               store_id;

	@SerializedName("avatar")
	private AvatarItem        avatar;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSc_name() {
		return sc_name;
	}

	public String getStatestr() {
		return statestr;
	}

	public String getArea_info() {
		return area_info;
	}

	public String getAddress() {
		return address;
	}

	public int getStore_id() {
		return store_id;
	}

	public AvatarItem getAvatar() {
		return avatar;
	}
}
