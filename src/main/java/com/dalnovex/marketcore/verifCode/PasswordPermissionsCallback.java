/*
 * Listener for the login-password step four request. Although it sits in the verifCode package, it
 * reports to IPasswordClient under onPermissions, not to IVerifCodeClient. Listeners receive a
 * message entity, a MarketError or two nulls.
 */
package com.dalnovex.marketcore.verifCode;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.password.IPasswordClient;

import framework.http.GsonRequest;
import framework.http.MarketError;

class PasswordPermissionsCallback implements GsonRequest.Listener {
    final VerifCodePresenterImpl presenter;

    PasswordPermissionsCallback(VerifCodePresenterImpl presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onSuccess(Object result) {
        // A null reply, or one that is not a BaseMsgEntity, is dispatched as (null, null) rather
        // than dropped.
        if (result != null && result instanceof BaseMsgEntity) {
            BaseMsgEntity ret = (BaseMsgEntity) result;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IPasswordClient.class, "onPermissions", ret, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IPasswordClient.class, "onPermissions", null, null);
        }
    }

    @Override
    public void onError(Exception err) {
        // Exceptions that are not a MarketError stop here without any onPermissions call.
        if (err != null && err instanceof MarketError) {
            MarketError vErr = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IPasswordClient.class, "onPermissions", null, vErr);
        }
    }
}
