/*
 * Gson model of one goods in a store's list, filled by reflection from the reply keys in
 * @SerializedName and only read back through getters.
 */
package com.dalnovex.marketcore.storeHomePage.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * One goods of a store, with its price and sales as sent.
 */
public class StoreGoodItem extends BaseEntity {
    @SerializedName("goods_id")
    private String goods_id;
    @SerializedName("goods_name")
    private String goods_name;
    /**
     * The price stays the reply's string, so a sum or sort needs parsing first; a missing key
     * leaves null.
     */
    @SerializedName("goods_price")
    private String goods_price;
    @SerializedName("goods_image_url")
    private String goods_image_url;
    /**
     * The sales count is also a string, not a number, and is null when the key is absent.
     */
    @SerializedName("goods_salenum")
    private String goods_salenum;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public String getGoods_salenum() {
        return goods_salenum;
    }
}
