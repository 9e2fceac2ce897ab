/*
 * Receives the invoice-content response parsed as InvoiceContentModel and forwards it to
 * IInvoiceClient.onInvoiceContent via the IClientDispatcher core service. onSuccess passes the
 * model, or null when the body is missing or of another type. onError forwards only MarketError
 * failures, as (null, error).
 */
package com.dalnovex.marketcore.invoiceCenter;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.invoiceCenter.model.InvoiceContentModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class InvoiceContentCallback implements GsonRequest.Listener {

	final InvoicePresenter presenter;
	InvoiceContentCallback(InvoicePresenter presenter){
		super();
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object model) {

		if(model != null && model instanceof InvoiceContentModel){
			InvoiceContentModel invoicecontentModel = (InvoiceContentModel)model;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IInvoiceClient.class, "onInvoiceContent", invoicecontentModel,null);
		}else{
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IInvoiceClient.class, "onInvoiceContent", null,null);
		}

	}

	@Override
	public void onError(Exception e) {

		// A failure that is not a MarketError sends nothing, leaving the client without any
		// onInvoiceContent call.
		if(e != null && e instanceof MarketError){
			MarketError marketError = (MarketError)e;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IInvoiceClient.class, "onInvoiceContent", null,marketError);
		}

	}

}
