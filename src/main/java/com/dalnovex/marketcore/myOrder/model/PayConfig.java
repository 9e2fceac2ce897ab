/*
 * Gson entity for the payment-method response. The top-level object holds one pay_info object,
 * which is deserialized into the inner PayInfo with every amount and balance kept as a string.
 * PayConfigCallback receives it and passes it on to IMyOrderClient.onPayConfig.
 */
package com.dalnovex.marketcore.myOrder.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * 获取支付方式
 */

public class PayConfig extends BaseEntity{
    /**
     * Gson leaves this null when the JSON has no pay_info, so callers of getPay_info should check
     * for null.
     */
    @SerializedName("pay_info")
    private PayInfo pay_info;

    public PayInfo getPay_info() {
        return pay_info;
    }

    public void setPay_info(PayInfo pay_info) {
        this.pay_info = pay_info;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing PayConfig. Gson fills it in
     * as the pay_info field, but building one by hand needs an outer instance, as in payConfig.new
     * PayInfo().
     */
    public class PayInfo implements IEntity {

        /**
         * Amounts arrive as strings exactly as the server sends them; parse them before comparing
         * or summing.
         */
        @SerializedName("pay_amount")
        private String pay_amount;
        @SerializedName("member_available_jb")
        private String member_available_jb;
        @SerializedName("member_available_yb")
        private String member_available_yb;
        @SerializedName("used_yb")
        private String used_yb;
        @SerializedName("used_jb")
        private String used_jb;
        /**
         * Stored as text rather than a boolean, so any completion check has to compare strings.
         */
        @SerializedName("currency_pay_done")
        private String currency_pay_done;

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getMember_available_jb() {
            return member_available_jb;
        }

        public void setMember_available_jb(String member_available_jb) {
            this.member_available_jb = member_available_jb;
        }

        public String getMember_available_yb() {
            return member_available_yb;
        }

        public void setMember_available_yb(String member_available_yb) {
            this.member_available_yb = member_available_yb;
        }

        public String getUsed_yb() {
            return used_yb;
        }

        public void setUsed_yb(String used_yb) {
            this.used_yb = used_yb;
        }

        public String getUsed_jb() {
            return used_jb;
        }

        public void setUsed_jb(String used_jb) {
            this.used_jb = used_jb;
        }

        public String getCurrency_pay_done() {
            return currency_pay_done;
        }

        public void setCurrency_pay_done(String currency_pay_done) {
            this.currency_pay_done = currency_pay_done;
        }
    }
}
