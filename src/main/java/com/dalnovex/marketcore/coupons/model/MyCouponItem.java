/*
 * One entry of the member's coupon list reply, mapped by Gson from the JSON keys named in each
 * SerializedName annotation. Every field is a String with a plain getter and setter, and any field
 * whose key is missing from the reply stays null.
 */
package com.dalnovex.marketcore.coupons.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * @discription 我的优惠券实体
 */
public class MyCouponItem implements IEntity{
    @SerializedName("desc")
    private String desc;
    /**
     * voucher_state and voucher_state_text come from two separate keys; nothing here keeps them
     * consistent with each other.
     */
    @SerializedName("voucher_state")
    private String voucher_state;
    @SerializedName("voucher_state_text")
    private String voucher_state_text;
    @SerializedName("store_id")
    private String store_id;
    @SerializedName("store_name")
    private String store_name;
    @SerializedName("store_avatar_url")
    private String store_avatar_url;
    /**
     * Like the state text, the end date is text as received, with no date type or parsing.
     */
    @SerializedName("voucher_end_date_text")
    private String voucher_end_date_text;
    /**
     * Price and limit are strings here too, so callers must parse them before comparing or adding.
     */
    @SerializedName("voucher_price")
    private String voucher_price;
    @SerializedName("voucher_limit")
    private String voucher_limit;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVoucher_state() {
        return voucher_state;
    }

    public void setVoucher_state(String voucher_state) {
        this.voucher_state = voucher_state;
    }

    public String getVoucher_state_text() {
        return voucher_state_text;
    }

    public void setVoucher_state_text(String voucher_state_text) {
        this.voucher_state_text = voucher_state_text;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_avatar_url() {
        return store_avatar_url;
    }

    public void setStore_avatar_url(String store_avatar_url) {
        this.store_avatar_url = store_avatar_url;
    }

    public String getVoucher_end_date_text() {
        return voucher_end_date_text;
    }

    public void setVoucher_end_date_text(String voucher_end_date_text) {
        this.voucher_end_date_text = voucher_end_date_text;
    }

    public String getVoucher_price() {
        return voucher_price;
    }

    public void setVoucher_price(String voucher_price) {
        this.voucher_price = voucher_price;
    }

    public String getVoucher_limit() {
        return voucher_limit;
    }

    public void setVoucher_limit(String voucher_limit) {
        this.voucher_limit = voucher_limit;
    }
}
