package com.dalnovex.marketcore.entity.offstore;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

/**
 * One page of the nearby store list. path is the base that each store's avatar is relative to.
 */
public class OffstoreModel extends BaseEntity {
    @SerializedName("path")
    private String path;

    @SerializedName("list")
    private ArrayList<OffstoreItem> list;

    public String getPath() {
        return path;
    }

    public ArrayList<OffstoreItem> getList() {
        return list;
    }
}
