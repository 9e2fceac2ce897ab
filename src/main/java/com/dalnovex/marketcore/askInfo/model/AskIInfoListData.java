package com.dalnovex.marketcore.askInfo.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

/**
 * One page of ask info items. path is the prefix of the names in each item's image_list.
 */
public class AskIInfoListData extends BaseEntity {
    @SerializedName("list")
    private ArrayList<AskIInfoListItem> list;
    @SerializedName("path")
    private String path;

    public ArrayList<AskIInfoListItem> getList() {
        return list;
    }

    public String getPath() {
        return path;
    }
}
