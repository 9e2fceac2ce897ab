/*
 * Converts a message-code check response into an onVerifMsgNum call on IVerifCodeClient listeners
 * through the client dispatcher, always giving data then error. A BaseMsgEntity body is passed
 * with a null error. An unexpected or null body gives null for both arguments. A MarketError gives
 * null data along with the error.
 */
package com.dalnovex.marketcore.verifCode;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class VerifMsgNumCallback2 implements GsonRequest.IErrorResponse {
    final VerifCodePresenterImpl requester;

    VerifMsgNumCallback2(VerifCodePresenterImpl verifCodePresenterImpl) {
        this.requester = verifCodePresenterImpl;
    }

    @Override
    public void onSuccess(Object baseMsgEntity) {
        // The null check is covered by instanceof already, so both a null body and a body of the
        // wrong type take the else branch.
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
