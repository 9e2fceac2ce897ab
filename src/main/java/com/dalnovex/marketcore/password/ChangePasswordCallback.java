/*
 * Receives the reply to a change-password request and forwards it to password clients as an
 * onChangePassword call through the client dispatcher. A success carrying a BaseMsgEntity passes
 * that entity on, any other success passes two nulls, and a MarketError failure passes the error.
 */
package com.dalnovex.marketcore.password;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class ChangePasswordCallback implements GsonRequest.Listener {
    final PasswordPresenter presenter;

    ChangePasswordCallback(PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        // A null or differently typed response still dispatches, with both arguments null, so
        // clients hear back either way.
        if (response != null && response instanceof BaseMsgEntity) {
            BaseMsgEntity baseMsgEntity = (BaseMsgEntity) response;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IPasswordClient.class, "onChangePassword", baseMsgEntity, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IPasswordClient.class, "onChangePassword", null, null);
        }
    }

    @Override
    public void onError(Exception ex) {
        // Exceptions that are not MarketError stop here, and no client call is made for them.
        if (ex != null && ex instanceof MarketError) {
            MarketError error = (MarketError) ex;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(IPasswordClient.class, "onChangePassword", null, error);
        }
    }
}
