/*
 * Reports the result of a send-message request made during the forgotten-password flow to
 * IPasswordClient listeners, calling onSendMsgInForget by name through the client dispatcher with
 * a data argument and then an error argument. A SendMsgInfo body is delivered with a null error.
 * Any other body, null included, is delivered as two nulls. A MarketError is delivered as null
 * data with the error.
 */
package com.dalnovex.marketcore.verifCode;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.password.IPasswordClient;
import com.dalnovex.marketcore.password.model.SendMsgInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;

class SendMsgInForgetCallback implements GsonRequest.IErrorResponse {

    final VerifCodePresenterImpl requester;

    SendMsgInForgetCallback(VerifCodePresenterImpl verifCodePresenterImpl) {
        this.requester = verifCodePresenterImpl;
    }

    @Override
    public void onSuccess(Object response) {
        // instanceof is false for null, so a null body takes the else path just like a body of the
        // wrong type.
        if (response != null && response instanceof SendMsgInfo) {
            SendMsgInfo sendMsgInfo = (SendMsgInfo) response;
            IClientDispatcher dispatch = CoreBus.getCoreService(IClientDispatcher.class);
            dispatch.dispatch(IPasswordClient.class, "onSendMsgInForget", sendMsgInfo, null);
        } else {
            IClientDispatcher dispatch = CoreBus.getCoreService(IClientDispatcher.class);
            dispatch.dispatch(IPasswordClient.class, "onSendMsgInForget", null, null);
        }

    }

    @Override
    public void onError(Exception error) {
        if (error != null && error instanceof MarketError) {
            MarketError me = (MarketError) error;
            IClientDispatcher dispatch = CoreBus.getCoreService(IClientDispatcher.class);
            dispatch.dispatch(IPasswordClient.class, "onSendMsgInForget", null, me);
        }
    }
}
