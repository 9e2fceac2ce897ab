package com.dalnovex.marketcore.map.mobel;

import com.dalnovex.marketcore.entity.common.BaseEntity;

public class SuggestionResEntity extends BaseEntity {
}
