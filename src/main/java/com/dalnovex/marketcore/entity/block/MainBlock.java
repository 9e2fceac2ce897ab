package com.dalnovex.marketcore.entity.block;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * One block of a page: its type names the model that data is parsed into afterwards, such as
 * AdvList for "adv_list" or HomeOne for "home1".
 */
public class MainBlock implements IEntity {
    @SerializedName("type")
    private String type;

    @SerializedName("data")
    private JsonElement data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }
}
