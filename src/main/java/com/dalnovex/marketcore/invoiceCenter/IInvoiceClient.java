/*
 * Callbacks that the invoice callback classes dispatch to by method name when a request ends. The
 * four methods with a MarketError parameter get (null, error) on a reported failure. On success
 * they get (model, null), or (null, null) when the body was missing or of another type.
 */
package com.dalnovex.marketcore.invoiceCenter;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.invoiceCenter.model.AddInvoiceModel;
import com.dalnovex.marketcore.invoiceCenter.model.InvoiceContentModel;
import com.dalnovex.marketcore.invoiceCenter.model.InvoiceModel;

import framework.http.MarketError;

public interface IInvoiceClient extends ICoreClient {

	/**
	 * 回调发票列表信息
	 * */
	public void onTakeTicketData(InvoiceModel taketicketmodel,MarketError marketError);

	/**
	 * 回调删除发票信息
	 * */
	public void onDeleteInvoice(BaseMsgEntity basemsgEntity, MarketError MarketError);

	/**
	 * 回调发票内容列表信息
	 * */
	public void onInvoiceContent(InvoiceContentModel invoicecontentmodel, MarketError ma);

	/**
	 * 回调添加发票信息
	 * */
	public void onAddInvoice(AddInvoiceModel addinvoicemodel, MarketError ma);

	/**
	 * 上传发票信息回调
	 * */
	public void onUploadInvoiceInfo(String name, String key);
}
