/*
 * Groups one store's cart rows as Gson reads them; each row in goods also carries its own
 * store_id.
 */
package com.dalnovex.marketcore.shoppingcart.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * One store of cart_list with its goods.
 */
public class ShopCartStoreItem implements IEntity {
    @SerializedName("store_id")
    private String store_id;
    @SerializedName("store_name")
    private String store_name;
    @SerializedName("goods")
    private ArrayList<ShopCartGoods> goods;

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    /**
     * Returns the list itself, not a copy, so changes to it show in this item; it is null if the
     * reply has no goods key.
     */
    public ArrayList<ShopCartGoods> getGoods() {
        return goods;
    }
}
