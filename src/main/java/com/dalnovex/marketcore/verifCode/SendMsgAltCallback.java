/*
 * Handles the reply to a send-message request and reports it to IVerifCodeClient listeners by
 * asking the client dispatcher to call onSendMsg by name, passing a data argument and then an
 * error argument. A SendMsgInfo reply goes out as data with a null error. Any other reply,
 * including null, goes out as null data and a null error. A MarketError goes out as null data with
 * that error.
 */
package com.dalnovex.marketcore.verifCode;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.password.model.SendMsgInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;

class SendMsgAltCallback implements GsonRequest.IErrorResponse {

    final VerifCodePresenterImpl requester;

    SendMsgAltCallback(VerifCodePresenterImpl verifCodePresenterImpl) {
        this.requester = verifCodePresenterImpl;
    }

    @Override
    public void onSuccess(Object response) {
        // The instanceof test also rejects null, so the explicit null check changes nothing; a
        // missing or wrongly typed body lands in the else branch.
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
