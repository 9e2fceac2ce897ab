/*
 * Turns the reply to the pay-password check into an onCheckPayPassword event for
 * IPayPasswordClient, carrying either the parsed BaseMsgEntity or the MarketError.
 */
package com.dalnovex.marketcore.payPassword;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class PayPasswordCheckCallback implements GsonRequest.Listener {

    final PayPasswordApiImpl owner;

    PayPasswordCheckCallback(PayPasswordApiImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        // A null or non-BaseMsgEntity response still produces an event, but with both arguments
        // null, so clients must handle that case as an unreadable reply.
        if (response == null || !(response instanceof BaseMsgEntity)) {
            // This dispatch is by method name, so the string must stay in step with
            // IPayPasswordClient.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IPayPasswordClient.class, "onCheckPayPassword", null, null);
            return;
        }
        BaseMsgEntity baseMsgEntity = (BaseMsgEntity) response;
        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IPayPasswordClient.class, "onCheckPayPassword", baseMsgEntity, null);
    }

    @Override
    public void onError(Exception error) {
        // Failures that are not MarketError instances are not dispatched.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IPayPasswordClient.class, "onCheckPayPassword", null, marketError);
        }
    }
}
