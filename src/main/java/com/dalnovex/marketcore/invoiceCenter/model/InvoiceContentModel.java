/*
 * Response model for the invoice-content request; Gson maps the JSON array invoice_content_list to
 * a list of strings.
 */
package com.dalnovex.marketcore.invoiceCenter.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class InvoiceContentModel extends BaseEntity {

	@SerializedName("invoice_content_list")
	private ArrayList<String> invoice_content_list;

	/**
	 * Returns the held list itself, so a caller's changes show in this model; it is null when the
	 * response lacked the field.
	 */
	public ArrayList<String> getInvoice_content_list() {
		return invoice_content_list;
	}

	public void setInvoice_content_list(ArrayList<String> invoice_content_list) {
		this.invoice_content_list = invoice_content_list;
	}



}
