/*
 * Relays the delete-invoice response to IInvoiceClient.onDeleteInvoice through the
 * IClientDispatcher core service. The string names that interface method, and the arguments follow
 * its (entity, error) order. A success sends the BaseMsgEntity, or null for a missing or
 * other-typed body.
 */
package com.dalnovex.marketcore.invoiceCenter;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class DeleteInvoiceCallback implements GsonRequest.Listener {

	final InvoicePresenter presenter;
	DeleteInvoiceCallback(InvoicePresenter presenter){
		super();
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object model) {

		if(model != null && model instanceof BaseMsgEntity){
			BaseMsgEntity basemsgEntity = (BaseMsgEntity)model;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IInvoiceClient.class, "onDeleteInvoice", basemsgEntity,null);
		}else{
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IInvoiceClient.class, "onDeleteInvoice", null,null);
		}

	}

	@Override
	public void onError(Exception me) {

		// Exceptions that are not MarketError, and a null one, are dropped with no dispatch, so
		// the client gets no onDeleteInvoice call for them.
		if(me != null && me instanceof MarketError){
			MarketError marketError = (MarketError)me;
			CoreBus.getCoreService(IClientDispatcher.class).dispatch(IInvoiceClient.class, "onDeleteInvoice", null,marketError);
		}

	}

}
