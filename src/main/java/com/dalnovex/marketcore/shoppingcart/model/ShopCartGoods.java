package com.dalnovex.marketcore.shoppingcart.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * One goods row of the cart. It is also built by hand for buy now and handed to the order screen
 * in a Bundle. selected is not in the reply; the cart screen keeps the user's pick in it.
 */
public class ShopCartGoods implements IEntity {
    @SerializedName("cart_id")
    private int cart_id;
    @SerializedName("goods_id")
    private String goods_id;
    @SerializedName("goods_name")
    private String goods_name;
    @SerializedName("goods_price")
    private double goods_price;
    @SerializedName("goods_num")
    private int goods_num;
    @SerializedName("goods_image_url")
    private String goods_image_url;
    @SerializedName("store_id")
    private String store_id;
    private boolean selected;

    public int getCart_id() {
        return cart_id;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public String getStore_id() {
        return store_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
