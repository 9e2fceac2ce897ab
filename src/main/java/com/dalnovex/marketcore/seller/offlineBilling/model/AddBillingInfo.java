/*
 * Gson-mapped entity that holds the one id returned when a billing record is created, read and
 * written through a plain getter and setter.
 */
package com.dalnovex.marketcore.seller.offlineBilling.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * <p>创建购物单</p>
 */
public class AddBillingInfo implements IEntity {

    /**
     * Filled by Gson from the JSON key offbilling_id; it stays null when the response omits that
     * key.
     */
    @SerializedName(value = "offbilling_id")
    private String offbilling_id;

    public String getOffbilling_id() {
        return offbilling_id;
    }

    public void setOffbilling_id(String offbilling_id) {
        this.offbilling_id = offbilling_id;
    }
}
