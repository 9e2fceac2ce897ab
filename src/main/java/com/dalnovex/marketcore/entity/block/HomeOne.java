/*
 * Maps a block whose data key holds a single BaseActionEntity object, not a list. Gson throws if
 * the reply sends an array under that key.
 */
package com.dalnovex.marketcore.entity.block;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseActionEntity;
import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * A titled block with one picture.
 */
public class HomeOne extends BaseEntity {
    @SerializedName("data")
    private BaseActionEntity data;

    public BaseActionEntity getData() {
        return data;
    }

    public void setData(BaseActionEntity data) {
        this.data = data;
    }
}
