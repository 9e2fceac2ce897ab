/*
 * Models an order detail reply as a small tree. The outer object holds one nested order, which
 * holds its text fields and a list of OrderDesGoodsItem rows. Gson builds the whole tree in one
 * pass from the JSON keys, and the classes only expose getters, so callers read it top down:
 * getOrder_info, then its fields, then getGoods_list. Nothing here converts amounts or times;
 * every value keeps the server's string form.
 */
package com.dalnovex.marketcore.orderInfo.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.List;

/**
 * Reply to order_info; order_info stays null when the order is not found.
 */
public class OrderDesModel extends BaseEntity {
    @SerializedName("order_info")
    private OrderDesInfo order_info;

    public OrderDesInfo getOrder_info() {
        return order_info;
    }

    /**
     * The order itself, with its consignee, amounts and goods.
     */
    public static class OrderDesInfo implements IEntity {
        @SerializedName("state_desc")
        private String state_desc;
        @SerializedName("reciver_name")
        private String reciver_name;
        @SerializedName("reciver_phone")
        private String reciver_phone;
        @SerializedName("reciver_addr")
        private String reciver_addr;
        @SerializedName("store_name")
        private String store_name;
        @SerializedName("buyer_name")
        private String buyer_name;
        /**
         * shipping_fee and order_amount are plain strings, and nothing here gives them a numeric
         * meaning. Any arithmetic on them must parse them and handle null.
         */
        @SerializedName("shipping_fee")
        private String shipping_fee;
        @SerializedName("order_amount")
        private String order_amount;
        @SerializedName("order_sn")
        private String order_sn;
        @SerializedName("add_time")
        private String add_time;
        @SerializedName("payment_name")
        private String payment_name;
        @SerializedName("order_message")
        private String order_message;
        /**
         * Null if the key is absent, while an empty JSON array gives an empty list. Callers
         * therefore need both a null check and an empty check before showing rows.
         */
        @SerializedName("goods_list")
        private List<OrderDesGoodsItem> goods_list;

        public String getState_desc() {
            return state_desc;
        }

        public String getReciver_name() {
            return reciver_name;
        }

        public String getReciver_phone() {
            return reciver_phone;
        }

        public String getReciver_addr() {
            return reciver_addr;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getPayment_name() {
            return payment_name;
        }

        public String getOrder_message() {
            return order_message;
        }

        public List<OrderDesGoodsItem> getGoods_list() {
            return goods_list;
        }
    }
}
