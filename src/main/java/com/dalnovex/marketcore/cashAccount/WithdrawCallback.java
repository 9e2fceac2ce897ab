/*
 * Sends the withdrawal response to ICashAccountClient.onCashDismond. Listeners get a BaseMsgEntity
 * when the body parsed as one, two nulls for any other body, or a MarketError.
 */
package com.dalnovex.marketcore.cashAccount;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;

class WithdrawCallback implements GsonRequest.Listener {
    final CashAccountRequest requester;

    WithdrawCallback(CashAccountRequest requester) {
        this.requester = requester;
    }

    @Override
    public void onSuccess(Object resp) {
        // instanceof also rules out null, so a missing body takes the else branch.
        if (resp != null && resp instanceof BaseMsgEntity) {
            BaseMsgEntity result = (BaseMsgEntity) resp;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ICashAccountClient.class, "onCashDismond", result, null);
        } else {
            // Listeners still get a call here, with no response and no error.
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ICashAccountClient.class, "onCashDismond", null, null);
        }
    }


    @Override
    public void onError(Exception error) {
        // Only MarketError reaches listeners, and unlike AddAccountCallback it is not logged here.
        if (error != null && error instanceof MarketError) {
            MarketError respError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ICashAccountClient.class, "onCashDismond", null, respError);
        }
    }
}
