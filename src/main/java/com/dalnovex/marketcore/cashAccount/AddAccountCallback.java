/*
 * Relays the add-account response to ICashAccountClient listeners through onAddCashAccount.
 * Listeners get a BaseMsgEntity on success, null when the body is anything else, or a MarketError
 * on failure.
 */
package com.dalnovex.marketcore.cashAccount;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;
import framework.log.Logger;

class AddAccountCallback implements GsonRequest.Listener {
    final CashAccountRequest requester;

    AddAccountCallback(CashAccountRequest requester) {
        this.requester = requester;
    }

    @Override
    public void onSuccess(Object resp) {
        // A null body fails instanceof as well, so it takes the else branch and dispatches two
        // nulls.
        if (resp != null && resp instanceof BaseMsgEntity) {
            BaseMsgEntity result = (BaseMsgEntity) resp;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ICashAccountClient.class, "onAddCashAccount", result, null);
        } else {
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ICashAccountClient.class, "onAddCashAccount", null, null);
        }
    }

    @Override
    public void onError(Exception error) {
        // Only MarketError is dispatched; other exception types produce no callback and no log
        // entry.
        if (error != null && error instanceof MarketError) {
            MarketError respError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ICashAccountClient.class, "onAddCashAccount", null, respError);
            // The error is logged only after listeners have been notified. DefaultAccountCallback
            // does the same, while the list and withdraw callbacks do not log.
            Logger.logException(respError);
        }
    }
}
