/*
 * Wraps the list of cash account entries that Gson reads from the account_list key.
 */
package com.dalnovex.marketcore.cashAccount.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class CashAccountModel extends BaseEntity {
    /**
     * Stays null when the JSON has no account_list key, so check it before iterating.
     */
    @SerializedName("account_list")
    private ArrayList<CashAccountItem> account_list;

    public ArrayList<CashAccountItem> getAccount_list() {
        return account_list;
    }

    public void setAccount_list(ArrayList<CashAccountItem> account_list) {
        this.account_list = account_list;
    }
}
