/*
 * Holds one layout block, with an id, a type string and a list of action entities, read by Gson
 * from the keys block_id, block_type and data. Because it implements IEntity, it is Serializable.
 */
package com.dalnovex.marketcore.entity.block;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseActionEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

public class AdvList implements IEntity {
    @SerializedName("block_id")
    private String block_id;

    @SerializedName("block_type")
    private String block_type;

    /**
     * Gson builds every element as the declared BaseActionEntity, so keys that type does not
     * declare are dropped, and a missing "data" key leaves the list null.
     */
    @SerializedName("data")
    private ArrayList<BaseActionEntity> data;

    public String getBlock_id() {
        return block_id;
    }

    public void setBlock_id(String block_id) {
        this.block_id = block_id;
    }

    public String getAdv_list() {
        return block_type;
    }

    public void setAdv_list(String adv_list) {
        this.block_type = adv_list;
    }

    public ArrayList<BaseActionEntity> getData() {
        return data;
    }

    public void setData(ArrayList<BaseActionEntity> data) {
        this.data = data;
    }
}
