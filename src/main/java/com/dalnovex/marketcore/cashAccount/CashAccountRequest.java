/*
 * Carries out the cash account operations by sending one request per call, each with its own
 * callback. The list goes to CashAccountListCallback, add to AddAccountCallback, default to
 * DefaultAccountCallback, and withdraw to WithdrawCallback. Each call returns at once, and results
 * come back through ICashAccountClient dispatch.
 */
package com.dalnovex.marketcore.cashAccount;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.cashAccount.model.CashAccountModel;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import framework.http.VolleyRequests;

import java.util.HashMap;

public class CashAccountRequest extends BaseCoreClient implements CashAccountApi {
    private static final String TAG = CashAccountRequest.class.getSimpleName();

    @Override
    public void loadAccountList() {
        VolleyRequests.sendRequest(0, "?mod=member_account&op=account_list", CashAccountModel.class,
                new CashAccountListCallback(this), null, null);
    }

    @Override
    public void addAccount(HashMap<String, String> params) {
        // The caller's map is sent as it is; no keys are added or checked here.
        VolleyRequests.sendRequest(1, "?mod=member_account&op=add_account", BaseMsgEntity.class,
                new AddAccountCallback(this), params, null);
    }

    @Override
    public void setDefaultAccount(String accountId) {
        // accountId is sent under the key account_id; a null id goes into the HashMap unchanged,
        // since HashMap accepts null values.
        HashMap<String, String> params = new HashMap<>();
        params.put("account_id", accountId);
        VolleyRequests.sendRequest(0, "?mod=member_account&op=account_default", BaseMsgEntity.class,
                new DefaultAccountCallback(this), params, null);
    }

    @Override
    public void withdraw(String number,String accountId,String password) {
        HashMap<String,String> params=new HashMap<>();
        // This fixed code value goes with every withdrawal, next to the caller's amount, account
        // id and password.
        params.put("code","3001");
        params.put("number",number);
        params.put("account_id",accountId);
        params.put("password",password);
        VolleyRequests.sendRequest(1, "?mod=member_currency&op=dowithdraw", BaseMsgEntity.class,
                new WithdrawCallback(this), params, null);

    }

}
