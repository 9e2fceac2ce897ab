/*
 * Converts the reply to an SMS code request into an onSMSCodeInfo event for IRegisterClient. It
 * carries the SmsCodeModel or the MarketError, and logs errors as well.
 */
package com.dalnovex.marketcore.register;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.register.model.SmsCodeModel;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class SmsCodeCallback implements GsonRequest.Listener {

    final RegisterApiImpl owner;

    SmsCodeCallback(RegisterApiImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        // A missing or non-SmsCodeModel body is sent on as (null, null). A client receiving two
        // nulls should treat the request as failed without details.
        if (response == null || !(response instanceof SmsCodeModel)) {
            // The name string ties this dispatch to IRegisterClient.onSMSCodeInfo, and the
            // arguments follow its (model, error) order.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IRegisterClient.class, "onSMSCodeInfo", null, null);
            return;
        }
        SmsCodeModel smsCodeModel = (SmsCodeModel) response;
        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IRegisterClient.class, "onSMSCodeInfo", smsCodeModel, null);
    }

    @Override
    public void onError(Exception error) {
        // Non-MarketError exceptions are neither dispatched nor logged.
        if (error != null && error instanceof MarketError) {
            MarketError marketError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(IRegisterClient.class, "onSMSCodeInfo", null, marketError);
            Logger.logException(marketError);
        }
    }
}
