/*
 * Response model for the add-invoice request: Gson fills inv_id from the JSON field of the same
 * name, alongside what BaseEntity holds.
 */
package com.dalnovex.marketcore.invoiceCenter.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

public class AddInvoiceModel extends BaseEntity {

	@SerializedName("inv_id")
	private String inv_id;

	public String getInv_id() {
		return inv_id;
	}

	public void setInv_id(String inv_id) {
		this.inv_id = inv_id;
	}



}
