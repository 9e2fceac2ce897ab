/*
 * Plain data holder for one search result entry. It carries an int type code and three optional
 * payload slots: one shop item, a left goods item and a right goods item. Nothing here ties the
 * type code to which slots are filled, so callers set and read them only through the accessors.
 */
package com.dalnovex.marketcore.search.model;

import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * 搜索类
 */
public class SearchItem extends BaseEntity {
    /**
     * Holds whatever value the caller sets, with no range check; it is 0 until setType is called.
     */
    private int type;
    private SearchShopModel.SearchOffstoreItem shop;//码头Bean
    private SearchGoodsModel.SearchGoodsItem rightGoodsItem;//右侧商品Bean
    private SearchGoodsModel.SearchGoodsItem leftGoodsItem;//左侧商品Bean

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SearchShopModel.SearchOffstoreItem getShop() {
        return shop;
    }

    public void setShop(SearchShopModel.SearchOffstoreItem shop) {
        this.shop = shop;
    }

    public SearchGoodsModel.SearchGoodsItem getRightGoodsItem() {
        return rightGoodsItem;
    }

    public void setRightGoodsItem(SearchGoodsModel.SearchGoodsItem rightGoodsItem) {
        this.rightGoodsItem = rightGoodsItem;
    }

    public SearchGoodsModel.SearchGoodsItem getLeftGoodsItem() {
        return leftGoodsItem;
    }

    public void setLeftGoodsItem(SearchGoodsModel.SearchGoodsItem leftGoodsItem) {
        this.leftGoodsItem = leftGoodsItem;
    }
}
