package com.dalnovex.marketcore.downStreamManagement.model;

import com.dalnovex.marketcore.entity.common.BaseEntity;

public class StoreItem extends BaseEntity {
}
