/*
 * Gson entity for an address-change response, carrying one freight hash string.
 */
package com.dalnovex.marketcore.myOrder.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

public class ChangeAddressModel extends BaseEntity {

    @SerializedName("freight_hash")
    private String freight_hash;
}
