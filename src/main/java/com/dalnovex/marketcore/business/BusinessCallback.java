/*
 * Forwards the result of a business submission to IBusinessClient listeners through
 * onBusinessData. It passes a BusinessModel on success or a MarketError on failure.
 */
package com.dalnovex.marketcore.business;

import com.dalnovex.marketcore.business.model.BusinessModel;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;

class BusinessCallback implements GsonRequest.Listener{
    final BusinessRequest requester;

    BusinessCallback(BusinessRequest requester) {
        this.requester = requester;
    }
    @Override
    public void onSuccess(Object resp) {
        if (resp != null && resp instanceof BusinessModel) {
            BusinessModel result = (BusinessModel) resp;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IBusinessClient.class, "onBusinessData", result, null);
        } else {
            // A success value that is null or not a BusinessModel still dispatches, with both
            // arguments null, so listeners must handle that case.
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IBusinessClient.class, "onBusinessData", null, null);
        }
    }

    @Override
    public void onError(Exception error) {
        // Exceptions other than MarketError are not dispatched, so listeners get no call for them.
        if (error != null && error instanceof MarketError) {
            MarketError respError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IBusinessClient.class, "onBusinessData", null, respError);
        }
    }
}
