/*
 * Holds one cart list entry as mutable fields: an int type that goes with the TYPE_ constants, a
 * selection flag, a goods type, and slots for a cart item, a left and a right recommendation item
 * and a nested BaseActionEntity. No accessor validates or links these fields, so any mix of filled
 * slots and any int type can be stored.
 */
package com.dalnovex.marketcore.shoppingcart.model;

import com.dalnovex.marketcore.entity.common.BaseActionEntity;

/**
 * 购物车的list聚合
 */
public class ShoppingCartItemEntity extends BaseActionEntity {

    /**
     * Stored as a plain int. No allowed values are defined or checked in this class.
     */
    private int select;     //选择状态

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    private int goodsType;

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * The TYPE_ constants below give four values, 0 to 3, for this field. setType does no range
     * check.
     */
    private int type;

    /**
     *  列表类型，此购物车的列表有四个类型
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    public static final int TYPE_THREE = 2;
    public static final int TYPE_FOUR = 3;

    /**
     * Kept separate from the two recommendation slots, so one entry object can carry either kind
     * of data.
     */
    private ShoppingCartEntity.ShopCart.ShoppingCartItem shoppingCartItem;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 购物车item
     */
    public ShoppingCartEntity.ShopCart.ShoppingCartItem getShoppingCartItem() {
        return shoppingCartItem;
    }

    public void setShoppingCartItem(ShoppingCartEntity.ShopCart.ShoppingCartItem shoppingCartItem) {
        this.shoppingCartItem = shoppingCartItem;
    }

    /**
     * 左商品推荐Item
     */
    private ShoppingCartEntity.Recommend.RecommendItem recommendItemLeft;

    public ShoppingCartEntity.Recommend.RecommendItem getRecommendItemLeft() {
        return recommendItemLeft;
    }

    public void setRecommendItemLeft(ShoppingCartEntity.Recommend.RecommendItem recommendItemLeft) {
        this.recommendItemLeft = recommendItemLeft;
    }

    /**
     * 右商品推荐Item
     */
    private ShoppingCartEntity.Recommend.RecommendItem recommendItemRight;

    public ShoppingCartEntity.Recommend.RecommendItem getRecommendItemRight() {
        return recommendItemRight;
    }

    public void setRecommendItemRight(ShoppingCartEntity.Recommend.RecommendItem recommendItemRight) {
        this.recommendItemRight = recommendItemRight;
    }


    /**
     * A separate object held in addition to the BaseActionEntity this class extends. The two are
     * independent, and setting one leaves the other unchanged.
     */
    private BaseActionEntity baseActionEntity;

    public BaseActionEntity getBaseActionEntity() {
        return baseActionEntity;
    }

    public void setBaseActionEntity(BaseActionEntity baseActionEntity) {
        this.baseActionEntity = baseActionEntity;
    }
}
