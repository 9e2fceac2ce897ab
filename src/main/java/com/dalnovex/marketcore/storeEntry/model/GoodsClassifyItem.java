package com.dalnovex.marketcore.storeEntry.model;

import com.dalnovex.marketcore.entity.common.BaseEntity;

public class GoodsClassifyItem extends BaseEntity {
}
