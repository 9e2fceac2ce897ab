package com.dalnovex.marketcore.storeHomePage.model;

import com.dalnovex.marketcore.entity.common.BaseEntity;

public class FirmOffStoreModel extends BaseEntity {
}
