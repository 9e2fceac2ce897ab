/*
 * Gson fills this block model from JSON: a list of store items under "data", plus a block type and
 * a path string.
 */
package com.dalnovex.marketcore.entity.block;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class BlockOffStoresModel extends BaseEntity {

    /**
     * Stays null when the payload has no "data" key, so callers iterate only after a null check.
     */
    @SerializedName("data")
    private ArrayList<BlockOffStoreItem> data;

    @SerializedName("block_type")
    private String block_type;

    /**
     * Kept as the raw string from the payload, with no parsing here.
     */
    @SerializedName("path")
    private String path;

    public ArrayList<BlockOffStoreItem> getData() {
        return data;
    }

    public void setData(ArrayList<BlockOffStoreItem> data) {
        this.data = data;
    }

    public String getBlock_type() {
        return block_type;
    }

    public void setBlock_type(String block_type) {
        this.block_type = block_type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
