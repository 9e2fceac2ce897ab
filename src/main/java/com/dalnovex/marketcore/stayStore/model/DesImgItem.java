package com.dalnovex.marketcore.stayStore.model;

import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * One image of a store with its description, as the server lists them.
 */
public class DesImgItem extends BaseEntity {
}
