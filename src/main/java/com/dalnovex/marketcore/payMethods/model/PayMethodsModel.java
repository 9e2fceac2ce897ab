package com.dalnovex.marketcore.payMethods.model;

import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * Reply of the pay methods request. Nothing in it is read.
 */
public class PayMethodsModel extends BaseEntity {
}
