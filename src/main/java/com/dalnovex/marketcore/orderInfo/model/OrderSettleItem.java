package com.dalnovex.marketcore.orderInfo.model;

import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * The pay row under an order group, built by the order list from the group's pay_amount and pay_sn.
 */
public class OrderSettleItem implements IEntity {
    private String accounts;
    private String pay_sn;

    public String getAccounts() {
        return accounts;
    }

    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }
}
