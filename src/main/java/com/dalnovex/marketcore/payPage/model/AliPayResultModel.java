package com.dalnovex.marketcore.payPage.model;

import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

/**
 * Reply of the Alipay return check: code 0 means the payment went through.
 */
public class AliPayResultModel extends BaseMsgEntity {
}
