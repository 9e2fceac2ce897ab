/*
 * Gson maps one entry of the dimension_list in StoreJoinConfigInfo onto this class. Each entry
 * carries its own id, name, sell target and price, plus a nested SgInfo with a group of limit
 * values. Every field is a String, so numeric use needs parsing by the caller.
 */
package com.dalnovex.marketcore.storeEntry.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * All four top-level values arrive as Strings, even though StoreJoinPay.SdInfo holds
 * sd_sell_target and sd_price as ints. Comparing or summing prices therefore needs explicit
 * parsing, and a non-numeric value only fails at that point.
 */
public class StoreScaleItem extends BaseEntity {

    @SerializedName("sd_id")
    private String sd_id;
    @SerializedName("sd_name")
    private String sd_name;
    @SerializedName("sd_sell_target")
    private String sd_sell_target;
    @SerializedName("sd_price")
    private String sd_price;
    /**
     * Stays null when the key is absent; callers must check it before reading any of the limits.
     */
    @SerializedName("sg_info")
    private SgInfo sg_info;

    public String getSd_id() {
        return sd_id;
    }

    public void setSd_id(String sd_id) {
        this.sd_id = sd_id;
    }

    public String getSd_name() {
        return sd_name;
    }

    public void setSd_name(String sd_name) {
        this.sd_name = sd_name;
    }

    public String getSd_sell_target() {
        return sd_sell_target;
    }

    public void setSd_sell_target(String sd_sell_target) {
        this.sd_sell_target = sd_sell_target;
    }

    public String getSd_price() {
        return sd_price;
    }

    public void setSd_price(String sd_price) {
        this.sd_price = sd_price;
    }

    public SgInfo getSg_info() {
        return sg_info;
    }

    public void setSg_info(SgInfo sg_info) {
        this.sg_info = sg_info;
    }

    /**
     * A different type from StoreJoinPay.SgInfo despite the shared simple name. It holds seven
     * String values, including the sg_store_limit key that the other class also maps.
     */
    public class SgInfo extends BaseEntity {

        @SerializedName("sg_id")
        private String sg_id;
        @SerializedName("sg_name")
        private String sg_name;
        @SerializedName("sg_goods_limit")
        private String sg_goods_limit;
        @SerializedName("sg_album_limit")
        private String sg_album_limit;
        @SerializedName("sg_space_limit")
        private String sg_space_limit;
        @SerializedName("sg_template_number")
        private String sg_template_number;
        /**
         * Mapped from the same JSON key as StoreJoinPay.SgInfo's sg_store_limit, so the two
         * classes read the same value from their respective responses.
         */
        @SerializedName("sg_store_limit")
        private String sg_store_limit;

        public String getSg_id() {
            return sg_id;
        }

        public void setSg_id(String sg_id) {
            this.sg_id = sg_id;
        }

        public String getSg_name() {
            return sg_name;
        }

        public void setSg_name(String sg_name) {
            this.sg_name = sg_name;
        }

        public String getSg_goods_limit() {
            return sg_goods_limit;
        }

        public void setSg_goods_limit(String sg_goods_limit) {
            this.sg_goods_limit = sg_goods_limit;
        }

        public String getSg_album_limit() {
            return sg_album_limit;
        }

        public void setSg_album_limit(String sg_album_limit) {
            this.sg_album_limit = sg_album_limit;
        }

        public String getSg_space_limit() {
            return sg_space_limit;
        }

        public void setSg_space_limit(String sg_space_limit) {
            this.sg_space_limit = sg_space_limit;
        }

        public String getSg_template_number() {
            return sg_template_number;
        }

        public void setSg_template_number(String sg_template_number) {
            this.sg_template_number = sg_template_number;
        }

        public String getSg_store_limit() {
            return sg_store_limit;
        }

        public void setSg_store_limit(String sg_store_limit) {
            this.sg_store_limit = sg_store_limit;
        }
    }
}
