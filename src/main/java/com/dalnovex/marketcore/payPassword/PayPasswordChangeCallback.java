/*
 * Turns the reply to the change-password request into an onPayPwdChange event, dispatched to
 * IPayPasswordClient with either the parsed message or the MarketError.
 */
package com.dalnovex.marketcore.payPassword;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class PayPasswordChangeCallback implements GsonRequest.Listener {

    final PayPasswordApiImpl owner;

    PayPasswordChangeCallback(PayPasswordApiImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        // A missing or wrongly typed body is reported as (null, null), so a client must read two
        // nulls as failure with no error detail.
        if (response == null || !(response instanceof BaseMsgEntity)) {
            // The name string must match the IPayPasswordClient method exactly. The arguments
            // follow its (result, error) parameter order.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IPayPasswordClient.class, "onPayPwdChange", null, null);
            return;
        }
        BaseMsgEntity baseMsgEntity = (BaseMsgEntity) response;
        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IPayPasswordClient.class, "onPayPwdChange", baseMsgEntity, null);
    }

    @Override
    public void onError(Exception error) {
        // Only a MarketError is forwarded. Any other exception reaches no client.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IPayPasswordClient.class, "onPayPwdChange", null, marketError);
        }
    }
}
