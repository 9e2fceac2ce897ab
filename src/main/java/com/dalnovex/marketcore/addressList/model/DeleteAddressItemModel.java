package com.dalnovex.marketcore.addressList.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * Reply to address_del, naming the address_id that was removed.
 */
public class DeleteAddressItemModel extends BaseEntity {
    @SerializedName("address_id")
    private String address_id;

    public String getAddress_id() {
        return address_id;
    }
}
