/*
 * Pairs an int item type with either a store entry or a goods entry, so one list can hold both
 * kinds of rows. Each constructor fills one of the two slots and leaves the other null.
 */
package com.dalnovex.marketcore.shoppingcart.model;

import com.dalnovex.marketcore.entity.common.IEntity;

public class CartShowItem implements IEntity{
    private int itemType;

    private CartStoreShowItem shopItem;
    private ShopCartGoods goodsItem;

    /**
     * Store-row form. goodsItem stays null until setGoodsItem is called.
     */
    public CartShowItem(int itemType, CartStoreShowItem shopItem) {
        this.itemType = itemType;
        this.shopItem = shopItem;
    }

    /**
     * Goods-row form. shopItem stays null. The setters never check itemType, so later calls can
     * fill both slots or change the type.
     */
    public CartShowItem(int itemType, ShopCartGoods goodsItem) {
        this.itemType = itemType;
        this.goodsItem = goodsItem;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public CartStoreShowItem getShopItem() {
        return shopItem;
    }

    public void setShopItem(CartStoreShowItem shopItem) {
        this.shopItem = shopItem;
    }

    public ShopCartGoods getGoodsItem() {
        return goodsItem;
    }

    public void setGoodsItem(ShopCartGoods goodsItem) {
        this.goodsItem = goodsItem;
    }


}
