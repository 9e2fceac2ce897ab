package com.dalnovex.marketcore.register.model;

import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * Reply to login/reg_phone. Nothing in it is read; a non-null reply means registered.
 */
public class RegisterModel extends BaseEntity {
}
