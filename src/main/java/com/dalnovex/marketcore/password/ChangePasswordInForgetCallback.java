/*
 * Handles the reply to the forgotten-password reset sent by
 * PasswordPresenter.changePasswordInForget. It forwards that reply to password clients as
 * onChangePasswordInForget through the client dispatcher: an entity on success, nulls on an
 * unexpected reply, or the MarketError on failure.
 */
package com.dalnovex.marketcore.password;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class ChangePasswordInForgetCallback implements GsonRequest.Listener {
    final PasswordPresenter presenter;

    ChangePasswordInForgetCallback(PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null && response instanceof BaseMsgEntity) {
            BaseMsgEntity baseMsgEntity = (BaseMsgEntity) response;
            // The client method is named by a string that matches the one declared in
            // IPasswordClient, so renaming it there must be repeated here.
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IPasswordClient.class, "onChangePasswordInForget", baseMsgEntity, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IPasswordClient.class, "onChangePasswordInForget", null, null);
        }
    }

    @Override
    public void onError(Exception ex) {
        // Any other exception type produces no dispatch at all.
        if (ex != null && ex instanceof MarketError) {
            MarketError error = (MarketError) ex;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IPasswordClient.class, "onChangePasswordInForget", null, error);
        }
    }
}
