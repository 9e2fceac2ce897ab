/*
 * Holds an int type plus a left and a right GoodsListItem.GoodsItem, pairing two goods in one
 * entry. Unlike the neighbouring models it declares no JSON keys and is filled through its
 * setters.
 */
package com.dalnovex.marketcore.shopClassify.model;

import com.dalnovex.marketcore.entity.common.BaseEntity;

public class ShopClassifyItem extends BaseEntity {

    /**
     * Nothing here checks the range of type; its meaning is set by whoever fills the item.
     */
    private int type;
    private GoodsListItem.GoodsItem goodsLeftItem;
    /**
     * Either side may stay null, because nothing here requires both goods to be set.
     */
    private GoodsListItem.GoodsItem goodsRightItem;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GoodsListItem.GoodsItem getGoodsLeftItem() {
        return goodsLeftItem;
    }

    public void setGoodsLeftItem(GoodsListItem.GoodsItem goodsLeftItem) {
        this.goodsLeftItem = goodsLeftItem;
    }

    public GoodsListItem.GoodsItem getGoodsRightItem() {
        return goodsRightItem;
    }

    public void setGoodsRightItem(GoodsListItem.GoodsItem goodsRightItem) {
        this.goodsRightItem = goodsRightItem;
    }
}
