/*
 * Holds one application row: an id, a name, the state already given as text and an AvatarItem.
 * Gson fills all of them, and they are exposed through getters only.
 */
package com.dalnovex.marketcore.seller.bind.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.AvatarItem;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * One bind or appeal application of the seller, with its state as text.
 */
public class SellerAppleOffstoreItem implements IEntity {
	@SerializedName("id")
	private String            id;

	@SerializedName("name")
	private String            name;

	@SerializedName("statestr")
	private String            statestr;

	/**
	 * Null when the reply has no avatar key, so any image loading must check it first.
	 */
	@SerializedName("avatar")
	private AvatarItem        avatar;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getStatestr() {
		return statestr;
	}

	public AvatarItem getAvatar() {
		return avatar;
	}
}
