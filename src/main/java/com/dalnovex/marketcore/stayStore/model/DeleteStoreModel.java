package com.dalnovex.marketcore.stayStore.model;

import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

/**
 * The result of deleting a store join record: code 0 means done.
 */
public class DeleteStoreModel extends BaseMsgEntity {
}
