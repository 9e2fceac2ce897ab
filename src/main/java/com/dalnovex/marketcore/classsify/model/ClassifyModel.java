/*
 * Maps a goods list reply through Gson. Each GoodsItem has its id as a number and its name, price,
 * sales count and image address as strings.
 */
package com.dalnovex.marketcore.classsify.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * Goods of a class, or the recommended goods: the goods_list of the reply.
 */
public class ClassifyModel extends BaseEntity {
    @SerializedName("goods_list")
    private ArrayList<GoodsItem> goods_list;

    public ArrayList<GoodsItem> getGoods_list() {
        return goods_list;
    }

    /**
     * One goods of the list; price and sales are shown as sent.
     */
    public static class GoodsItem implements IEntity {
        /**
         * The only int here: when the key is missing it stays 0, while the string fields stay
         * null.
         */
        @SerializedName("goods_id")
        private int goods_id;

        @SerializedName("goods_name")
        private String goods_name;

        /**
         * Held as text, so any arithmetic on it needs parsing first.
         */
        @SerializedName("goods_price")
        private String goods_price;

        @SerializedName("goods_salenum")
        private String goods_salenum;

        @SerializedName("goods_image_url")
        private String goods_image_url;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_salenum() {
            return goods_salenum;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }
    }
}
