/*
 * Gson-mapped entity for one full-reduction promotion item. Its image URL, name, description and
 * discount are kept as plain strings and exposed through getters and setters.
 */
package com.dalnovex.marketcore.myOrder.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 *  满减活动
 */

public class MansongInfoItem extends BaseEntity {

    @SerializedName("goods_image_url")
    private String goods_image_url;
    @SerializedName("mansong_name")
    private String mansong_name;
    @SerializedName("desc")
    private String desc;
    /**
     * Kept as the raw string received, so callers must parse it before doing any arithmetic.
     */
    @SerializedName("discount")
    private String discount;

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public void setGoods_image_url(String goods_image_url) {
        this.goods_image_url = goods_image_url;
    }

    public String getMansong_name() {
        return mansong_name;
    }

    public void setMansong_name(String mansong_name) {
        this.mansong_name = mansong_name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
