/*
 * Delivers a message-code check reply to IVerifCodeClient listeners by having the client
 * dispatcher call onVerifMsgNum, with data first and error second. A BaseMsgEntity body is
 * delivered with a null error. Any other body, null included, gives null for both. A MarketError
 * gives null data with the error.
 */
package com.dalnovex.marketcore.verifCode;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class VerifMsgNumOtherCallback implements GsonRequest.IErrorResponse {
    final VerifCodePresenterImpl requester;

    VerifMsgNumOtherCallback(VerifCodePresenterImpl verifCodePresenterImpl) {
        this.requester = verifCodePresenterImpl;
    }

    @Override
    public void onSuccess(Object baseMsgEntity) {
        // A null body fails instanceof as well, so the else branch handles both a missing body and
        // an unexpected type.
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
