package com.dalnovex.marketcore.payPage.model;

import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * Reply of the pay page request. Nothing in it is read.
 */
public class PayPageModel extends BaseEntity {
}
