/*
 * Gson model for two integer counts read from the discount and newGoods keys. A missing key leaves
 * its field at 0.
 */
package com.dalnovex.marketcore.payMethods.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

public class PayMethodsItem extends BaseEntity {
    @SerializedName("discount")
    private int discount;
    @SerializedName("newGoods")
    private int newGoods;

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getNewGoods() {
        return newGoods;
    }

    public void setNewGoods(int newGoods) {
        this.newGoods = newGoods;
    }
}
