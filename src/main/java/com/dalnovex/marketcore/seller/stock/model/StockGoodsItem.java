/*
 * Holds one supplier goods read by Gson from search_list_goods; its four fields are read-only
 * Strings, null for any key the reply leaves out.
 */
package com.dalnovex.marketcore.seller.stock.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * One goods of a supplier in search_list_goods, with its retail and wholesale price as strings.
 */
public class StockGoodsItem implements IEntity {

    @SerializedName("goods_id")
    private String goods_id;
    /**
     * goods_price and goods_stockprice are both text, so any gap between retail and wholesale
     * needs each parsed to a number first.
     */
    @SerializedName("goods_price")
    private String goods_price;
    @SerializedName("goods_image")
    private String goods_image;
    @SerializedName("goods_stockprice")
    private String goods_stockprice;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_stockprice() {
        return goods_stockprice;
    }
}
