package com.dalnovex.marketcore.addressList.model;

import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

/**
 * Reply to address_default: code 0 means the address is now the default.
 */
public class DefaultAddressModel extends BaseMsgEntity {
}
