package com.dalnovex.marketcore.askInfo.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * One ask info item in full. path is the prefix of the names in its image_list.
 */
public class AskIInfoDetailData extends BaseEntity {
    @SerializedName("info")
    private AskIInfoListItem info;
    @SerializedName("path")
    private String path;

    public AskIInfoListItem getInfo() {
        return info;
    }

    public String getPath() {
        return path;
    }
}
