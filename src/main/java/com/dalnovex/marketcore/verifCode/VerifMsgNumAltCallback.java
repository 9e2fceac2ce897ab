/*
 * Reports the reply to a message-code check to IVerifCodeClient listeners, with the client
 * dispatcher calling onVerifMsgNum by name and passing data then error. A BaseMsgEntity reply is
 * delivered with a null error. Any other reply, null included, yields null data and a null error.
 * A MarketError yields null data and the error.
 */
package com.dalnovex.marketcore.verifCode;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class VerifMsgNumAltCallback implements GsonRequest.IErrorResponse {
    final VerifCodePresenterImpl requester;

    VerifMsgNumAltCallback(VerifCodePresenterImpl verifCodePresenterImpl) {
        this.requester = verifCodePresenterImpl;
    }

    @Override
    public void onSuccess(Object baseMsgEntity) {
        // Because instanceof is false for null, a null reply and a reply of another type both end
        // in the null/null dispatch.
        if (baseMsgEntity != null && baseMsgEntity instanceof BaseMsgEntity) {
            BaseMsgEntity base = (BaseMsgEntity) baseMsgEntity;
            IClientDispatcher dispatch = CoreBus.getCoreService(IClientDispatcher.class);
            dispatch.dispatch(IVerifCodeClient.class, "onVerifMsgNum", base, null);
        } else {
            IClientDispatcher dispatch = CoreBus.getCoreService(IClientDispatcher.class);
            dispatch.dispatch(IVerifCodeClient.class, "onVerifMsgNum", null, null);
        }

    }

    @Override
    public void onError(Exception error) {
        if (error != null && error instanceof MarketError) {
            MarketError me = (MarketError) error;
            IClientDispatcher dispatch = CoreBus.getCoreService(IClientDispatcher.class);
            dispatch.dispatch(IVerifCodeClient.class, "onVerifMsgNum", null, me);
        }
    }
}
