/*
 * Maps one goods entry of an order detail reply to five string fields, which Gson fills by the
 * keys in @SerializedName. There are only getters, so an instance cannot change after parsing.
 */
package com.dalnovex.marketcore.orderInfo.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * One goods row of order_info's goods_list.
 */
public class OrderDesGoodsItem implements IEntity {
    @SerializedName("goods_id")
    private String goods_id;
    @SerializedName("goods_name")
    private String goods_name;
    /**
     * Price and count stay strings as sent. Any sum or product must parse them first, and a
     * missing key leaves null rather than zero.
     */
    @SerializedName("goods_price")
    private String goods_price;
    @SerializedName("goods_num")
    private String goods_num;
    @SerializedName("image_url")
    private String image_url;

    public String getGoods_id() {
        return goods_id;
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

    public String getImage_url() {
        return image_url;
    }
}
