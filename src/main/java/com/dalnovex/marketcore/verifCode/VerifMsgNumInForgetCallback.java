/*
 * Reports the result of the message-code check in the forgotten-password flow to IPasswordClient
 * listeners, calling onVerifMsgNumInForget by name through the client dispatcher with data then
 * error. A BaseMsgEntity body is passed with a null error. Any other body, including null, is
 * passed as two nulls. A MarketError is passed as null data plus the error.
 */
package com.dalnovex.marketcore.verifCode;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.password.IPasswordClient;

import framework.http.GsonRequest;
import framework.http.MarketError;

class VerifMsgNumInForgetCallback implements GsonRequest.IErrorResponse {
    final VerifCodePresenterImpl requester;

    VerifMsgNumInForgetCallback(VerifCodePresenterImpl verifCodePresenterImpl) {
        this.requester = verifCodePresenterImpl;
    }

    @Override
    public void onSuccess(Object baseMsgEntity) {
        // instanceof returns false for null, so a null body and a body of the wrong type share the
        // null/null branch.
        if (baseMsgEntity != null && baseMsgEntity instanceof BaseMsgEntity) {
            BaseMsgEntity base = (BaseMsgEntity) baseMsgEntity;
            IClientDispatcher dispatch = CoreBus.getCoreService(IClientDispatcher.class);
            dispatch.dispatch(IPasswordClient.class, "onVerifMsgNumInForget", base, null);
        } else {
            IClientDispatcher dispatch = CoreBus.getCoreService(IClientDispatcher.class);
            dispatch.dispatch(IPasswordClient.class, "onVerifMsgNumInForget", null, null);
        }

    }

    @Override
    public void onError(Exception error) {
        if (error != null && error instanceof MarketError) {
            MarketError me = (MarketError) error;
            IClientDispatcher dispatch = CoreBus.getCoreService(IClientDispatcher.class);
            dispatch.dispatch(IPasswordClient.class, "onVerifMsgNumInForget", null, me);
        }
    }
}
