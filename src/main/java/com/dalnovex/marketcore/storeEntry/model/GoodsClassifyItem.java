package com.dalnovex.marketcore.storeEntry.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

/**
 * One goods class a store may sell, with its commission rate and the classes under it.
 */
public class GoodsClassifyItem extends BaseEntity {
    @SerializedName("gc_id")
    private int gc_id;
    @SerializedName("gc_name")
    private String gc_name;
    @SerializedName("commis_rate")
    private String commis_rate;
    @SerializedName("child")
    private ArrayList<GoodsClassifyItem> child;

    public int getGc_id() {
        return gc_id;
    }

    public String getGc_name() {
        return gc_name;
    }

    public String getCommis_rate() {
        return commis_rate;
    }

    public ArrayList<GoodsClassifyItem> getChild() {
        return child;
    }
}
