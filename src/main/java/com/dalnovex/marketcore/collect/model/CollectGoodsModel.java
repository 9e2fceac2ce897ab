/*
 * Maps one page of collected goods from the server's JSON through Gson. The outer model holds the
 * entries under favorites_list and takes id, title and hasmore from BaseEntity. Each
 * CollectGoodsItem maps one entry by its SerializedName keys.
 */
package com.dalnovex.marketcore.collect.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * One page of the goods the user has collected.
 */
public class CollectGoodsModel extends BaseEntity {
    /**
     * Stays null when the reply has no favorites_list key, so callers check for null as well as
     * for an empty page.
     */
    @SerializedName("favorites_list")
    private ArrayList<CollectGoodsItem> favorites_list;

    public ArrayList<CollectGoodsItem> getFavorites_list() {
        return favorites_list;
    }

    /**
     * One collected entry of the list.
     */
    public static class CollectGoodsItem implements IEntity {
        @SerializedName("fav_id")
        private String fav_id;

        @SerializedName("goods_id")
        private String goods_id;

        @SerializedName("goods_name")
        private String goods_name;

        /**
         * Kept as the text the server sends, so any sum or comparison must parse it first.
         */
        @SerializedName("goods_price")
        private String goods_price;

        @SerializedName("goods_image_url")
        private String goods_image_url;

        public String getFav_id() {
            return fav_id;
        }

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
    }
}
