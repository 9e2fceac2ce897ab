/*
 * Maps one goods row of buy_step1 from JSON through Gson. It has getters only, so a row is read,
 * not edited.
 */
package com.dalnovex.marketcore.myOrder.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * One goods row of a store in buy_step1. Only the freight is a number; the rest stay raw strings.
 */
public class OrderGoodsItem implements IEntity {
    @SerializedName("cart_id")
    private String cart_id;
    @SerializedName("goods_name")
    private String goods_name;
    @SerializedName("goods_price")
    private String goods_price;
    /**
     * The quantity stays a string, such as "2", so multiplying it by goods_price needs both values
     * parsed first.
     */
    @SerializedName("goods_num")
    private String goods_num;
    @SerializedName("goods_image_url")
    private String goods_image_url;
    /**
     * Gson parses this to a double; a missing freight reads as 0.0, the same as a freight of zero.
     */
    @SerializedName("goods_freight")
    private double goods_freight;

    public String getCart_id() {
        return cart_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public double getGoods_freight() {
        return goods_freight;
    }
}
