/*
 * Core service contract for the invoice requests. In InvoicePresenter each method only starts a
 * POST, and its result comes back later through the matching IInvoiceClient callback.
 */
package com.dalnovex.marketcore.invoiceCenter;

import com.dalnovex.marketcore.CoreService;

import java.util.HashMap;

public interface IInvoicePresenter extends CoreService {

	/**
	 * 请求发票列表信息
	 * */
	public void requestInvoiceList();

	/**
	 * 删除发票信息
	 * */
	public void deleteInvoice(String invid);

	/**
	 * 添加发票信息
	 * */
	public void addInvoice(HashMap<String , String> inv_params);

	/**
	 * 请求发票内容列表信息
	 * */
	public void requestInvoiceContent();
}
