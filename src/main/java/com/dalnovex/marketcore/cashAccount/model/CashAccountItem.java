/*
 * Holds one cash account entry as four text fields. Gson fills each field from the JSON key of the
 * same name, and callers read and write them through plain getters and setters.
 */
package com.dalnovex.marketcore.cashAccount.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

public class CashAccountItem extends BaseEntity {
    @SerializedName("account_type")
    private String account_type;
    @SerializedName("account_membername")
    private String account_membername;
    @SerializedName("account_number")
    private String account_number;
    /**
     * Kept as a String like the other fields, so whatever value the JSON carries under
     * account_default arrives as text and is not parsed here.
     */
    @SerializedName("account_default")
    private String account_default;

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getAccount_membername() {
        return account_membername;
    }

    public void setAccount_membername(String account_membername) {
        this.account_membername = account_membername;
    }

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public String getAccount_default() {
        return account_default;
    }

    public void setAccount_default(String account_default) {
        this.account_default = account_default;
    }
}
