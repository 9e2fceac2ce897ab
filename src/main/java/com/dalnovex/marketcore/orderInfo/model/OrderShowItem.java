/*
 * Wraps one row for an order display: an int type tag plus either a store item or a settle item.
 * Which payload it holds depends on which constructor was used. Each constructor sets only one of
 * the two payloads and leaves the other null, so readers should check the tag or test for null
 * before using a getter.
 */
package com.dalnovex.marketcore.orderInfo.model;

import com.dalnovex.marketcore.entity.common.IEntity;

public class OrderShowItem implements IEntity {
    /**
     * The tag is stored exactly as passed in; nothing here ties its value to which payload was
     * set.
     */
    private int type;
    private OrderStoreItem orderStoreItem;
    private OrderSettleItem orderSettleItem;

    public OrderShowItem(int type, OrderStoreItem orderStoreItem) {
        this.orderStoreItem = orderStoreItem;
        this.type = type;
    }

    public OrderShowItem(int type, OrderSettleItem orderSettleItem) {
        this.type = type;
        this.orderSettleItem = orderSettleItem;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public OrderStoreItem getOrderStoreItem() {
        return orderStoreItem;
    }

    public void setOrderStoreItem(OrderStoreItem orderStoreItem) {
        this.orderStoreItem = orderStoreItem;
    }

    public OrderSettleItem getOrderSettleItem() {
        return orderSettleItem;
    }

    public void setOrderSettleItem(OrderSettleItem orderSettleItem) {
        this.orderSettleItem = orderSettleItem;
    }
}
