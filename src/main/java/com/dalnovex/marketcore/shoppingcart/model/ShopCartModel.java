package com.dalnovex.marketcore.shoppingcart.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

/**
 * Reply to cart_list: the cart grouped by store, and the number of goods rows in it.
 */
public class ShopCartModel extends BaseEntity {
    @SerializedName("cart_list")
    private ArrayList<ShopCartStoreItem> cart_list;
    @SerializedName("cart_count")
    private int cart_count;

    public ArrayList<ShopCartStoreItem> getCart_list() {
        return cart_list;
    }

    public int getCart_count() {
        return cart_count;
    }
}
