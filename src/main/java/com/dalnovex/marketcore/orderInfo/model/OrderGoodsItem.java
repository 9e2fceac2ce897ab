/*
 * Holds one goods row nested in an order of the order list. Gson fills the four string fields by
 * their keys, and the class only has getters.
 */
package com.dalnovex.marketcore.orderInfo.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * One goods row of an order in extend_order_goods, every value as the raw string.
 */
public class OrderGoodsItem implements IEntity {
    @SerializedName("goods_name")
    private String goods_name;
    @SerializedName("goods_price")
    private String goods_price;
    @SerializedName("goods_num")
    private String goods_num;
    /**
     * This key differs from the image_url key that OrderDesGoodsItem reads, so the two row types
     * do not parse the same JSON alike.
     */
    @SerializedName("goods_image_url")
    private String goods_image_url;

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
}
