/*
 * Turns the phone info response into an onPhoneInfo dispatch to IBindPhoneClient listeners. A
 * PhoneInfo is passed on unchanged, and any other success value is sent as null with no error.
 */
package com.dalnovex.marketcore.bindPhone;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.password.model.PhoneInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;

class PhoneInfoCallback implements GsonRequest.Listener {
    final PhoneInfoRequest requester;

    PhoneInfoCallback(PhoneInfoRequest requester) {
        this.requester = requester;
    }

    @Override
    public void onSuccess(Object resp) {
        // instanceof is already false for null, so both a null body and a body of another type
        // land in the else branch.
        if (resp != null && resp instanceof PhoneInfo) {
            PhoneInfo result = (PhoneInfo) resp;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IBindPhoneClient.class, "onPhoneInfo", result, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IBindPhoneClient.class, "onPhoneInfo", null, null);
        }
    }

    @Override
    public void onError(Exception error) {
        // Only a MarketError is forwarded. Any other exception dispatches nothing, so listeners
        // get no call for it.
        if (error != null && error instanceof MarketError) {
            MarketError respError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IBindPhoneClient.class, "onPhoneInfo", null, respError);
        }
    }
}
