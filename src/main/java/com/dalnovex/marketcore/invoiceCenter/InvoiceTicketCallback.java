/*
 * Forwards the invoice-list response, parsed as InvoiceModel, to IInvoiceClient.onTakeTicketData
 * through the IClientDispatcher core service. A success dispatches the model, or a null model for
 * a null or other-typed body. An error dispatches (null, error) only when it is a MarketError.
 */
package com.dalnovex.marketcore.invoiceCenter;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.invoiceCenter.model.InvoiceModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class InvoiceTicketCallback implements GsonRequest.Listener {

	final InvoicePresenter presenter;
	InvoiceTicketCallback(InvoicePresenter presenter){
		super();
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object model) {

		if(model != null && model instanceof InvoiceModel){
			InvoiceModel taketickeModel = (InvoiceModel)model;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IInvoiceClient.class, "onTakeTicketData", taketickeModel,null);
		}else{
			// Both arguments null here means the body was missing or not an InvoiceModel, not a
			// reported failure.
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IInvoiceClient.class, "onTakeTicketData", null,null);
		}

	}

	@Override
	public void onError(Exception e) {

		if(e != null && e instanceof MarketError){
			MarketError marketError = (MarketError)e;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IInvoiceClient.class, "onTakeTicketData", null,marketError);
		}

	}

}
