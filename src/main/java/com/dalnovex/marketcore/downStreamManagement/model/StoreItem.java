/*
 * Maps one store entry from JSON through Gson into store_name and add_time as sent, with id, title
 * and hasmore inherited from BaseEntity.
 */
package com.dalnovex.marketcore.downStreamManagement.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * One store of the store_list.
 */
public class StoreItem extends BaseEntity {
    @SerializedName("store_name")
    private String store_name;

    @SerializedName("add_time")
    private String add_time;

    public String getStore_name() {
        return store_name;
    }

    public String getAdd_time() {
        return add_time;
    }
}
