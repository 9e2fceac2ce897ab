/*
 * Holds one layout block with an id, a type string and a list of action entities, read by Gson
 * from the keys block_id, block_type and data. It has the same JSON shape as AdvList, and its
 * accessors use the block_type name.
 */
package com.dalnovex.marketcore.entity.block;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseActionEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

public class ClasifyOne implements IEntity {
    @SerializedName("block_id")
    private String block_id;

    @SerializedName("block_type")
    private String block_type;

    /**
     * Each element is built as a BaseActionEntity, and a missing key leaves the list null.
     */
    @SerializedName("data")
    private ArrayList<BaseActionEntity> data;

    public String getBlock_id() {
        return block_id;
    }

    public void setBlock_id(String block_id) {
        this.block_id = block_id;
    }

    public String getBlock_type() {
        return block_type;
    }

    public void setBlock_type(String block_type) {
        this.block_type = block_type;
    }

    public ArrayList<BaseActionEntity> getData() {
        return data;
    }

    public void setData(ArrayList<BaseActionEntity> data) {
        this.data = data;
    }
}
