package com.dalnovex.marketcore.stayStore.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

/**
 * One page of the user's store join records. path is the prefix of their image names.
 */
public class CheckRecordsModel extends BaseEntity {
    @SerializedName("list")
    private ArrayList<CheckRecordsItem> list;
    @SerializedName("path")
    private String path;

    public ArrayList<CheckRecordsItem> getList() {
        return list;
    }

    public String getPath() {
        return path;
    }
}
