/*
 * Listener for cash account results. The shown callbacks call onCashAccountList, onAddCashAccount,
 * onDefaultCashAccount and onCashDismond by string name, so these method names must match those
 * strings exactly.
 */
package com.dalnovex.marketcore.cashAccount;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.cashAccount.model.CashAccountItem;
import com.dalnovex.marketcore.cashAccount.model.CashAccountModel;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.MarketError;

public interface ICashAccountClient extends ICoreClient {
    void onCashAccountList(CashAccountModel resp, MarketError error);

    void onAddCashAccount(BaseMsgEntity resp, MarketError error);

    void onSelectCashAccount(CashAccountItem resp, MarketError error);

    void onDefaultCashAccount(BaseMsgEntity resp, MarketError error);

    void onCashDismond(BaseMsgEntity resp, MarketError error);

    /**
     * Unlike the other methods, this takes a plain String and no MarketError.
     */
    void onCashPayPassword(String resp);
}
