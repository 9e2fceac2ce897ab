/*
 * Keeps the shop name, store id and check state of one cart header row; it carries no
 * @SerializedName, and its setters let each field change after the row is made.
 */
package com.dalnovex.marketcore.shoppingcart.model;

import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * The store header row of the cart list, built from a ShopCartStoreItem.
 */
public class CartStoreShowItem implements IEntity {
    private String shopName;
    private String storeId;
    /**
     * selected starts false, so a new header row is unchecked until setSelected(true) is called.
     */
    private boolean selected;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
