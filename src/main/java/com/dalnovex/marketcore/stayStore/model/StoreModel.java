package com.dalnovex.marketcore.stayStore.model;

import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

/**
 * The result of adding or changing a store: code 0 means done, message says what happened.
 */
public class StoreModel extends BaseMsgEntity {
}
