package com.dalnovex.marketcore.shopClassify.model;

import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * The contact block of the shop classify page.
 */
public class ContactItem extends BaseEntity {
}
