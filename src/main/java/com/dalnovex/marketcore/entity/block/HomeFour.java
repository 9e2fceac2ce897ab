package com.dalnovex.marketcore.entity.block;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseActionEntity;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

/**
 * A titled block with two small pictures and one large one.
 */
public class HomeFour extends BaseEntity {
    @SerializedName("data")
    private ArrayList<BaseActionEntity> data;

    public ArrayList<BaseActionEntity> getData() {
        return data;
    }

    public void setData(ArrayList<BaseActionEntity> data) {
        this.data = data;
    }
}
