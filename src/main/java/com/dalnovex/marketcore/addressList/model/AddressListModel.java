/*
 * Gson-mapped response entity that adds, on top of BaseEntity, the list read from the JSON key
 * "address_list".
 */
package com.dalnovex.marketcore.addressList.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.List;

public class AddressListModel extends BaseEntity{

	/**
	 * Gson leaves this null when the response has no "address_list" key.
	 */
	@SerializedName("address_list")
	private List<AddressListItem> mAddressList;

	public List<AddressListItem> getmAddressList() {
		return mAddressList;
	}

	public void setmAddressList(List<AddressListItem> mAddressList) {
		this.mAddressList = mAddressList;
	}
	
	
}
