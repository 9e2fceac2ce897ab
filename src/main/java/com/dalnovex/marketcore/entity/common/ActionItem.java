package com.dalnovex.marketcore.entity.common;

import com.google.gson.annotations.SerializedName;

/**
 * What tapping an item does: the kind of target and its data, such as a goods or store id.
 */
public class ActionItem implements IEntity {
    @SerializedName("type")
    private String type;

    @SerializedName("data")
    private String data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
