/*
 * Lists the offline stores of one city, with the city's id and name, as Gson reads them.
 */
package com.dalnovex.marketcore.storeHomePage.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.block.BlockOffStoreItem;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

/**
 * The offline stores in one city.
 */
public class AreaOffStoreModel extends BaseEntity {
    @SerializedName("city_id")
    private String city_id;
    @SerializedName("city_name")
    private String city_name;
    /**
     * list is null when the key is missing; getList returns it itself, so its size is the store
     * count of the city.
     */
    @SerializedName("list")
    private ArrayList<BlockOffStoreItem> list;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public ArrayList<BlockOffStoreItem> getList() {
        return list;
    }
}
