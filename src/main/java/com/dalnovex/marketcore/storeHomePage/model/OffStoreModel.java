/*
 * Gson fills both fields by reflection from the reply keys named in @SerializedName, and a missing
 * key leaves its field null; getList returns the list itself, so every caller shares one instance.
 */
package com.dalnovex.marketcore.storeHomePage.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.block.BlockOffStoreItem;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

/**
 * Offline stores that sell a goods. path prefixes their avatars.
 */
public class OffStoreModel extends BaseEntity {
    @SerializedName("list")
    private ArrayList<BlockOffStoreItem> list;
    @SerializedName("path")
    private String path;

    public ArrayList<BlockOffStoreItem> getList() {
        return list;
    }

    public String getPath() {
        return path;
    }
}
