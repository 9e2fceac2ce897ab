/*
 * Listener for the add-account step two request that passes the outcome to IVerifCodeClient under
 * onSendMsg. SendMsgCallback uses the same method name, so a listener gets no sign of which flow
 * sent the message.
 */
package com.dalnovex.marketcore.verifCode;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.password.model.SendMsgInfo;

import framework.http.GsonRequest;
import framework.http.MarketError;

class AddAccountSendCallback implements GsonRequest.Listener {
    final VerifCodePresenterImpl presenter;

    AddAccountSendCallback(VerifCodePresenterImpl presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onSuccess(Object result) {
        // A missing reply, or one that is not a SendMsgInfo, still reaches listeners, as (null,
        // null).
        if (result != null && result instanceof SendMsgInfo) {
            SendMsgInfo ret = (SendMsgInfo) result;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IVerifCodeClient.class, "onSendMsg", ret, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IVerifCodeClient.class, "onSendMsg", null, null);
        }
    }

    @Override
    public void onError(Exception err) {
        // Only a MarketError is passed on, with a null result; other exceptions are not
        // dispatched.
        if (err != null && err instanceof MarketError) {
            MarketError vErr = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IVerifCodeClient.class, "onSendMsg", null, vErr);
        }
    }
}
