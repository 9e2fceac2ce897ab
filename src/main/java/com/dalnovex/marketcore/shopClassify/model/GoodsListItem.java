package com.dalnovex.marketcore.shopClassify.model;

import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * A goods group of the shop classify page; ShopClassifyItem pairs its GoodsItem entries.
 */
public class GoodsListItem extends BaseEntity {

    /**
     * One goods of the group.
     */
    public static class GoodsItem implements IEntity {
    }
}
