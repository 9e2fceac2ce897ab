/*
 * Models the top level of a store home page response parsed by Gson: a path string, the store's
 * OffstoreBaseInfoItem under info, and a list of MainBlock entries under blocks. Any field whose
 * key is absent stays null, so readers must check each one.
 */
package com.dalnovex.marketcore.offstore.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.block.MainBlock;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class OffstoreHomeInfoModel extends BaseEntity {
    @SerializedName("path")
    private String path;
    @SerializedName("info")
    private OffstoreBaseInfoItem info;
    /**
     * Has package access rather than private, so classes in this package can read it directly as
     * well as through getBlocks.
     */
    @SerializedName("blocks")
    ArrayList<MainBlock> blocks;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public OffstoreBaseInfoItem getInfo() {
        return info;
    }

    public void setInfo(OffstoreBaseInfoItem info) {
        this.info = info;
    }

    public ArrayList<MainBlock> getBlocks() {
        return blocks;
    }

    public void setBlocks(ArrayList<MainBlock> blocks) {
        this.blocks = blocks;
    }
}
