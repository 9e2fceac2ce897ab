/*
 * Listener for the pay-password step three request that passes the outcome to IVerifCodeClient
 * under onVerifMsgNum. Listeners receive a message entity with a null error, a null result with a
 * MarketError, or two nulls.
 */
package com.dalnovex.marketcore.verifCode;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.GsonRequest;
import framework.http.MarketError;

class VerifMsgNumCallback implements GsonRequest.Listener {
    final VerifCodePresenterImpl presenter;

    VerifMsgNumCallback(VerifCodePresenterImpl presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onSuccess(Object result) {
        // A reply that is missing or is not a BaseMsgEntity still produces a dispatch, with both
        // arguments null.
        if (result != null && result instanceof BaseMsgEntity) {
            BaseMsgEntity ret = (BaseMsgEntity) result;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IVerifCodeClient.class, "onVerifMsgNum", ret, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IVerifCodeClient.class, "onVerifMsgNum", null, null);
        }
    }

    @Override
    public void onError(Exception err) {
        // Only a MarketError is forwarded; other exception types end here with no dispatch.
        if (err != null && err instanceof MarketError) {
            MarketError vErr = (MarketError) err;
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(
                    IVerifCodeClient.class, "onVerifMsgNum", null, vErr);
        }
    }
}
