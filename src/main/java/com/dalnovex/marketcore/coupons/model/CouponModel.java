/*
 * Gson-mapped reply of the coupon-list request: a single voucher_list array whose entries become
 * CouponItem objects. It is the class loadCouponList asks VolleyRequests to parse into, and
 * CouponListCallback dispatches the parsed object as is.
 */
package com.dalnovex.marketcore.coupons.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * @discription Coupon消息实体
 */
public class CouponModel implements IEntity{
    public ArrayList<CouponItem> getVoucher_list() {
        return voucher_list;
    }

    public void setVoucher_list(ArrayList<CouponItem> voucher_list) {
        this.voucher_list = voucher_list;
    }

    /**
     * Stays null when the reply has no voucher_list key, so readers of getVoucher_list must check
     * for null as well as for an empty list.
     */
    @SerializedName("voucher_list")
    private ArrayList<CouponItem> voucher_list;

    /**
     * Non-static inner class, so each instance belongs to an enclosing CouponModel; Gson fills its
     * fields by the SerializedName keys.
     */
    public class CouponItem implements IEntity{
        @SerializedName("store_avatar_url")
        private String store_avatar_url;
        @SerializedName("voucher_t_id")
        private String voucher_t_id;
        /**
         * Price and limit are held as strings, so any comparison or arithmetic needs the caller to
         * parse them first.
         */
        @SerializedName("voucher_t_price")
        private String voucher_t_price;
        @SerializedName("voucher_t_limit")
        private String voucher_t_limit;
        /**
         * End date arrives as ready text from the reply; no date type or parsing is involved.
         */
        @SerializedName("voucher_t_end_date_text")
        private String voucher_t_end_date_text;

        public String getStore_avatar_url() {
            return store_avatar_url;
        }

        public void setStore_avatar_url(String store_avatar_url) {
            this.store_avatar_url = store_avatar_url;
        }

        public String getVoucher_t_id() {
            return voucher_t_id;
        }

        public void setVoucher_t_id(String voucher_t_id) {
            this.voucher_t_id = voucher_t_id;
        }

        public String getVoucher_t_price() {
            return voucher_t_price;
        }

        public void setVoucher_t_price(String voucher_t_price) {
            this.voucher_t_price = voucher_t_price;
        }

        public String getVoucher_t_limit() {
            return voucher_t_limit;
        }

        public void setVoucher_t_limit(String voucher_t_limit) {
            this.voucher_t_limit = voucher_t_limit;
        }

        public String getVoucher_t_end_date_text() {
            return voucher_t_end_date_text;
        }

        public void setVoucher_t_end_date_text(String voucher_t_end_date_text) {
            this.voucher_t_end_date_text = voucher_t_end_date_text;
        }

    }


}
