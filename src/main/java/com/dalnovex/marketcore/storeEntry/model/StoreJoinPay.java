/*
 * Gson maps a join payment response onto a top-level pay_sn plus a nested OrderInfo. OrderInfo in
 * turn nests an SgInfo and an SdInfo, so data flows from the root through order_info down to those
 * two leaves. Nothing here computes or checks amounts; every value is exactly what the server
 * sent.
 */
package com.dalnovex.marketcore.storeEntry.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * The nested types are non-static inner classes, so code outside this class can only create them
 * through an existing StoreJoinPay instance.
 */
public class StoreJoinPay extends BaseEntity {

    /**
     * Stays null when order_info is absent, so callers must check it before reaching into the
     * nested fee objects.
     */
    @SerializedName("order_info")
    private OrderInfo order_info;
    /**
     * Nothing keeps this in step with OrderInfo's joinin_pay_sn; each holds whatever its own JSON
     * key carried.
     */
    @SerializedName("pay_sn")
    private String pay_sn;//joinin_pay_sn

    public OrderInfo getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfo order_info) {
        this.order_info = order_info;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    /**
     * Unlike ChargeInfo's int costs, every amount here is a String, so callers must parse
     * service_cost, bail_cost, paying_amount and sc_bail before doing any arithmetic.
     */
    public class OrderInfo extends BaseEntity {

        @SerializedName("service_cost")
        private String service_cost;//技术服务费
        @SerializedName("bail_cost")
        private String bail_cost;
        /**
         * Taken as delivered. The class does not derive it from service_cost, bail_cost and the
         * other fees, so a mismatch between the parts and this total is passed through unchanged.
         */
        @SerializedName("paying_amount")
        private String paying_amount;//总金额
        @SerializedName("joinin_pay_sn")
        private String joinin_pay_sn;
        @SerializedName("store_name")
        private String store_name;
        @SerializedName("sc_name")
        private String sc_name;
        @SerializedName("sc_bail")
        private String sc_bail; //店铺等级费用
        /**
         * Typed as StoreJoinPay.SgInfo, not the StoreScaleItem.SgInfo of the same simple name, so
         * imports and casts must name the right one.
         */
        @SerializedName("sg_info")
        private SgInfo sg_info;//经营范围
        @SerializedName("sd_info")
        private SdInfo sd_info;//经营范围规模


        public String getService_cost() {
            return service_cost;
        }

        public void setService_cost(String service_cost) {
            this.service_cost = service_cost;
        }

        public String getBail_cost() {
            return bail_cost;
        }

        public void setBail_cost(String bail_cost) {
            this.bail_cost = bail_cost;
        }

        public String getPaying_amount() {
            return paying_amount;
        }

        public void setPaying_amount(String paying_amount) {
            this.paying_amount = paying_amount;
        }

        public String getJoinin_pay_sn() {
            return joinin_pay_sn;
        }

        public void setJoinin_pay_sn(String joinin_pay_sn) {
            this.joinin_pay_sn = joinin_pay_sn;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getSc_name() {
            return sc_name;
        }

        public void setSc_name(String sc_name) {
            this.sc_name = sc_name;
        }

        public String getSc_bail() {
            return sc_bail;
        }

        public void setSc_bail(String sc_bail) {
            this.sc_bail = sc_bail;
        }

        public SgInfo getSg_info() {
            return sg_info;
        }

        public void setSg_info(SgInfo sg_info) {
            this.sg_info = sg_info;
        }

        public SdInfo getSd_info() {
            return sd_info;
        }

        public void setSd_info(SdInfo sd_info) {
            this.sd_info = sd_info;
        }

    }

    /**
     * Carries only a name and sg_store_limit; the StoreScaleItem version with the same simple name
     * has seven fields.
     */
    public class SgInfo extends BaseEntity {

        @SerializedName("sg_name")
        private String sg_name;
        @SerializedName("sg_store_limit")
        private String sg_store_limit;   //经营范围费用


        public String getSg_name() {
            return sg_name;
        }

        public void setSg_name(String sg_name) {
            this.sg_name = sg_name;
        }

        public String getSg_store_limit() {
            return sg_store_limit;
        }

        public void setSg_store_limit(String sg_store_limit) {
            this.sg_store_limit = sg_store_limit;
        }
    }

    /**
     * Its two values are ints, unlike the String values elsewhere in this response, so a missing
     * key reads as 0.
     */
    public class SdInfo extends BaseEntity {

        @SerializedName("sd_sell_target")
        private int sd_sell_target;
        @SerializedName("sd_price")
        private int sd_price;    //经营范围规模费用

        public int getSd_sell_target() {
            return sd_sell_target;
        }

        public void setSd_sell_target(int sd_sell_target) {
            this.sd_sell_target = sd_sell_target;
        }

        public int getSd_price() {
            return sd_price;
        }

        public void setSd_price(int sd_price) {
            this.sd_price = sd_price;
        }
    }
}
