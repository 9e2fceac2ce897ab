package com.dalnovex.marketcore.offstore.model;

import com.dalnovex.marketcore.entity.common.BaseEntity;

public class PromoteInfo extends BaseEntity {
}
