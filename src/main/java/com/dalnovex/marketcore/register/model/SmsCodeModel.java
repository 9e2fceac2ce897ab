package com.dalnovex.marketcore.register.model;

import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * Reply to seccode/makecode. Nothing in it is read; a non-null reply means the code was sent.
 */
public class SmsCodeModel extends BaseEntity {
}
