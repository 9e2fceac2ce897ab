package com.dalnovex.marketcore.stayStore.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

/**
 * One page of the user's stores. path is the prefix of their image names.
 */
public class CheckStoreModel extends BaseEntity {
    @SerializedName("list")
    private ArrayList<CheckStoreItem> list;
    @SerializedName("path")
    private String path;

    public ArrayList<CheckStoreItem> getList() {
        return list;
    }

    public String getPath() {
        return path;
    }
}
