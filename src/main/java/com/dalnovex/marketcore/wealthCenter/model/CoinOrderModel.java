/*
 * Holds a parsed coin-order response: a pay_sn string and a nested CoinOrderInfo with recharge_*
 * fields, each mapped to its JSON key by Gson @SerializedName. CoinOrderInfo is a non-static inner
 * class that also extends BaseEntity, so every instance is tied to an enclosing CoinOrderModel. No
 * code here parses or checks the values.
 */
package com.dalnovex.marketcore.wealthCenter.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

public class CoinOrderModel extends BaseEntity {

    @SerializedName("pay_sn")
    private String pay_sn;

    /**
     * This is null when the JSON has no order_info object, so check for null before using its
     * getters.
     */
    @SerializedName("order_info")
    private CoinOrderInfo order_info;

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public CoinOrderInfo getOrder_info() {
        return order_info;
    }

    public void setOrder_info(CoinOrderInfo order_info) {
        this.order_info = order_info;
    }


    public class CoinOrderInfo extends BaseEntity {

        @SerializedName("recharge_sn")
        private String recharge_sn;

        @SerializedName("recharge_member_id")
        private String recharge_member_id;

        @SerializedName("recharge_member_name")
        private String recharge_member_name;

        /**
         * Amounts are kept as the strings sent, not as numbers; callers must parse them, and a
         * value like "12.50" keeps its trailing zero until they do.
         */
        @SerializedName("recharge_amount")
        private String recharge_amount;

        /**
         * The time is kept as the raw string; no date parsing or time zone handling happens here.
         */
        @SerializedName("recharge_add_time")
        private String recharge_add_time;

        @SerializedName("recharge_currency_class")
        private String recharge_currency_class;

        /**
         * recharge_currency_amount and recharge_currency_class are separate strings, so nothing
         * here links an amount to its class or converts between them.
         */
        @SerializedName("recharge_currency_amount")
        private String recharge_currency_amount;

        public String getRecharge_sn() {
            return recharge_sn;
        }

        public void setRecharge_sn(String recharge_sn) {
            this.recharge_sn = recharge_sn;
        }

        public String getRecharge_member_id() {
            return recharge_member_id;
        }

        public void setRecharge_member_id(String recharge_member_id) {
            this.recharge_member_id = recharge_member_id;
        }

        public String getRecharge_member_name() {
            return recharge_member_name;
        }

        public void setRecharge_member_name(String recharge_member_name) {
            this.recharge_member_name = recharge_member_name;
        }

        public String getRecharge_amount() {
            return recharge_amount;
        }

        public void setRecharge_amount(String recharge_amount) {
            this.recharge_amount = recharge_amount;
        }

        public String getRecharge_add_time() {
            return recharge_add_time;
        }

        public void setRecharge_add_time(String recharge_add_time) {
            this.recharge_add_time = recharge_add_time;
        }

        public String getRecharge_currency_class() {
            return recharge_currency_class;
        }

        public void setRecharge_currency_class(String recharge_currency_class) {
            this.recharge_currency_class = recharge_currency_class;
        }

        public String getRecharge_currency_amount() {
            return recharge_currency_amount;
        }

        public void setRecharge_currency_amount(String recharge_currency_amount) {
            this.recharge_currency_amount = recharge_currency_amount;
        }
    }
}
