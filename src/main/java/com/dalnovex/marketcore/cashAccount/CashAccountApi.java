/*
 * Cash account operations: list, add, set default and withdraw. Each call only starts a request,
 * and its result is reported later to ICashAccountClient.
 */
package com.dalnovex.marketcore.cashAccount;

import com.dalnovex.marketcore.CoreService;

import java.util.HashMap;

public interface CashAccountApi extends CoreService {

    void loadAccountList();

    void addAccount(HashMap<String, String> params);

    void setDefaultAccount(String accountId);

    void withdraw(String number,String accountId,String password);

}
