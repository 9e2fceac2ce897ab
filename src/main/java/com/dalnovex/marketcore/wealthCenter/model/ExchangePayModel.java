package com.dalnovex.marketcore.wealthCenter.model;

import com.google.gson.a.c;
import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * Unlike CashInfoModel, this class gives code no getter or setter.
 */
public class ExchangePayModel extends BaseEntity {
    @c(a = "code")
    private String code;
}
