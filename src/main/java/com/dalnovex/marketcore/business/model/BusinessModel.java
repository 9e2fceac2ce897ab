package com.dalnovex.marketcore.business.model;

import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * Reply to local_store/store. Nothing in it is read; a non-null reply means loaded.
 */
public class BusinessModel extends BaseEntity {
}
