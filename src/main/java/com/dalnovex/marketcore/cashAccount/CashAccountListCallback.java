/*
 * Delivers the account list response to ICashAccountClient.onCashAccountList, passing a
 * CashAccountModel when the body parsed as one.
 */
package com.dalnovex.marketcore.cashAccount;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.cashAccount.model.CashAccountModel;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.GsonRequest;
import framework.http.MarketError;

class CashAccountListCallback implements GsonRequest.Listener {
    final CashAccountRequest requester;

    CashAccountListCallback(CashAccountRequest requester) {
        this.requester = requester;
    }

    @Override
    public void onSuccess(Object resp) {
        // instanceof already rejects null, so a null body and a body of the wrong type both take
        // the else branch and dispatch null with no error.
        if (resp != null && resp instanceof CashAccountModel) {
            CashAccountModel result = (CashAccountModel) resp;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ICashAccountClient.class, "onCashAccountList", result, null);
        } else {
            // Listeners must treat a call where both arguments are null as a response without
            // usable data.
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ICashAccountClient.class, "onCashAccountList", null, null);
        }
    }

    @Override
    public void onError(Exception error) {
        // A MarketError is forwarded without logging; any other exception is not passed to
        // listeners.
        if (error != null && error instanceof MarketError) {
            MarketError respError = (MarketError) error;
            CoreBus.getCoreService(IClientDispatcher.class)
                    .dispatch(ICashAccountClient.class, "onCashAccountList", null, respError);

        }
    }
}
