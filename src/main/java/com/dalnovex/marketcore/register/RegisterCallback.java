/*
 * Converts the registration reply into an onRegisterInfo event for IRegisterClient. It passes the
 * RegisterModel on success, or the MarketError, which is also logged.
 */
package com.dalnovex.marketcore.register;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.register.model.RegisterModel;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class RegisterCallback implements GsonRequest.Listener {

    final RegisterApiImpl owner;

    RegisterCallback(RegisterApiImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        // A null or wrongly typed response still yields an event, with both arguments null, so a
        // client can stop waiting even though no error detail exists.
        if (response == null || !(response instanceof RegisterModel)) {
            // The dispatcher finds the method by this string, so it must match IRegisterClient
            // exactly.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IRegisterClient.class, "onRegisterInfo", null, null);
            return;
        }
        RegisterModel registerModel = (RegisterModel) response;
        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IRegisterClient.class, "onRegisterInfo", registerModel, null);
    }

    @Override
    public void onError(Exception error) {
        // Only MarketError is forwarded and logged. Other exceptions produce no event.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IRegisterClient.class, "onRegisterInfo", null, marketError);
            Logger.logException(marketError);
        }
    }
}
