/*
 * Turns the outcome of a send-message request into a call to onSendMsg on IVerifCodeClient
 * listeners through the client dispatcher, always in the form data then error. A parsed
 * SendMsgInfo is passed with a null error. An unexpected or null body gives null for both. A
 * MarketError gives null data plus the error.
 */
package com.dalnovex.marketcore.verifCode;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.password.model.SendMsgInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;

class SendMsgCallback2 implements GsonRequest.IErrorResponse {

    final VerifCodePresenterImpl requester;

    SendMsgCallback2(VerifCodePresenterImpl verifCodePresenterImpl) {
        this.requester = verifCodePresenterImpl;
    }

    @Override
    public void onSuccess(Object response) {
        // A null response fails instanceof as well, so both the null case and the wrong-type case
        // fall through to the null/null dispatch.
        if (response != null && response instanceof SendMsgInfo) {
            SendMsgInfo sendMsgInfo = (SendMsgInfo) response;
            IClientDispatcher dispatch = CoreBus.getCoreService(IClientDispatcher.class);
            dispatch.dispatch(IVerifCodeClient.class, "onSendMsg", sendMsgInfo, null);
        } else {
            IClientDispatcher dispatch = CoreBus.getCoreService(IClientDispatcher.class);
            dispatch.dispatch(IVerifCodeClient.class, "onSendMsg", null, null);
        }

    }

    @Override
    public void onError(Exception error) {
        if (error != null && error instanceof MarketError) {
            MarketError me = (MarketError) error;
            IClientDispatcher dispatch = CoreBus.getCoreService(IClientDispatcher.class);
            dispatch.dispatch(IVerifCodeClient.class, "onSendMsg", null, me);
        }
    }
}
