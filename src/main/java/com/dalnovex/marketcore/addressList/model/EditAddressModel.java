package com.dalnovex.marketcore.addressList.model;

import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * Reply to address_add and address_edit. Nothing in it is read; a non-null reply means done.
 */
public class EditAddressModel extends BaseEntity {
}
