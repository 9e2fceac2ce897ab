/*
 * Maps the address_api object of buy_step1 through Gson into two hash strings. They are kept
 * unchanged so that buy_step2 can send them back.
 */
package com.dalnovex.marketcore.myOrder.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * The address_api part of buy_step1, whose hashes buy_step2 sends back.
 */
public class AddressApiItem implements IEntity {
    @SerializedName("offpay_hash")
    private String offpay_hash;
    /**
     * Null when the reply lacks the key; the getter returns it as is.
     */
    @SerializedName("offpay_hash_batch")
    private String offpay_hash_batch;

    public String getOffpay_hash() {
        return offpay_hash;
    }

    public String getOffpay_hash_batch() {
        return offpay_hash_batch;
    }
}
