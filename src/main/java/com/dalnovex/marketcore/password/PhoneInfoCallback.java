/*
 * Receives the phone-info reply and forwards it to password clients as onPhoneInfo through the
 * client dispatcher. A PhoneInfo result is passed on, any other success sends two nulls, and a
 * MarketError failure sends the error.
 */
package com.dalnovex.marketcore.password;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.password.model.PhoneInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;

class PhoneInfoCallback implements GsonRequest.Listener {
    final PasswordPresenter presenter;

    PhoneInfoCallback(PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        // A null or wrongly typed response still triggers onPhoneInfo, with both arguments null,
        // so the client can leave its waiting state.
        if (response != null && response instanceof PhoneInfo) {
            PhoneInfo phoneInfo = (PhoneInfo) response;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IPasswordClient.class, "onPhoneInfo", phoneInfo, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IPasswordClient.class, "onPhoneInfo", null, null);
        }
    }

    @Override
    public void onError(Exception ex) {
        // Only MarketError reaches clients, and other exception types are silently dropped.
        if (ex != null && ex instanceof MarketError) {
            MarketError error = (MarketError) ex;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IPasswordClient.class, "onPhoneInfo", null, error);
        }
    }
}
