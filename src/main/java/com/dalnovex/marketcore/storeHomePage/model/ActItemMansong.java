package com.dalnovex.marketcore.storeHomePage.model;

import com.dalnovex.marketcore.entity.common.BaseEntity;

public class ActItemMansong extends BaseEntity {
}
