/*
 * Turns the add-invoice response into an onAddInvoice dispatch to IInvoiceClient through the
 * IClientDispatcher core service. The method is named as a string, and the model and error are
 * passed in that method's parameter order. A success always dispatches. An error dispatches only
 * when it is a MarketError.
 */
package com.dalnovex.marketcore.invoiceCenter;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.invoiceCenter.model.AddInvoiceModel;

import framework.http.GsonRequest;
import framework.http.MarketError;

class AddInvoiceCallback implements GsonRequest.Listener {

	final InvoicePresenter presenter;
	AddInvoiceCallback(InvoicePresenter presenter){
		super();
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object model) {

		if(model != null && model instanceof AddInvoiceModel){
			AddInvoiceModel addinvoiceModel = (AddInvoiceModel)model;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IInvoiceClient.class, "onAddInvoice", addinvoiceModel,null);
		}else{
			// A null or differently typed body still dispatches, with both arguments null, so
			// clients must cope with a null model and no error.
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IInvoiceClient.class, "onAddInvoice", null,null);
		}

	}

	@Override
	public void onError(Exception e) {

		if(e != null && e instanceof MarketError){
			MarketError marketError = (MarketError)e;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IInvoiceClient.class, "onAddInvoice", null,marketError);
		}

	}

}
