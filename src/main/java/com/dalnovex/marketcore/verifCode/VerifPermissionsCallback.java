/*
 * Listener for the pay-password step four request that passes the outcome to IVerifCodeClient
 * under the method name onPermissions. Listeners receive a message entity, a MarketError with a
 * null result, or two nulls.
 */
package com.dalnovex.marketcore.verifCode;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class VerifPermissionsCallback implements GsonRequest.Listener {
    final VerifCodePresenterImpl presenter;

    VerifPermissionsCallback(VerifCodePresenterImpl presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onSuccess(Object result) {
        // A null reply, or one of another type, is still dispatched as (null, null), so listeners
        // hear of the call but get no data.
        if (result != null && result instanceof BaseMsgEntity) {
            BaseMsgEntity ret = (BaseMsgEntity) result;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IVerifCodeClient.class, "onPermissions", ret, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IVerifCodeClient.class, "onPermissions", null, null);
        }
    }

    @Override
    public void onError(Exception err) {
        // Only a MarketError is passed on; any other exception is not dispatched.
        if (err != null && err instanceof MarketError) {
            MarketError vErr = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IVerifCodeClient.class, "onPermissions", null, vErr);
        }
    }
}
