package com.dalnovex.marketcore.classsify.model;

import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * Holds two goods side by side for one row. Nothing here requires either item to be set, so a row
 * may hold only one.
 */
public class ClassifyItem extends BaseEntity {

    private ClassifyModel.GoodsItem leftGoodItem;

    private ClassifyModel.GoodsItem rightGoodsItem;

    public ClassifyModel.GoodsItem getLeftGoodItem() {
        return leftGoodItem;
    }

    public void setLeftGoodItem(ClassifyModel.GoodsItem leftGoodItem) {
        this.leftGoodItem = leftGoodItem;
    }

    public ClassifyModel.GoodsItem getRightGoodsItem() {
        return rightGoodsItem;
    }

    public void setRightGoodsItem(ClassifyModel.GoodsItem rightGoodsItem) {
        this.rightGoodsItem = rightGoodsItem;
    }
}
