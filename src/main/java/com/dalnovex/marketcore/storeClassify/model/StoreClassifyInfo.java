/*
 * Holds one classification group parsed by Gson, made of an icon path and a list of
 * StoreClassifyItem entries. It also carries a selectedPosition index that only its setter
 * changes.
 */
package com.dalnovex.marketcore.storeClassify.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.List;

public class StoreClassifyInfo extends BaseEntity {
    @SerializedName("icon_path")
    private String icon_path;

    /**
     * If the JSON has no "list" key, Gson leaves this null, so getList() can return null.
     */
    @SerializedName("list")
    private List<StoreClassifyItem> list;

    private int selectedPosition;

    public String getIcon_path() {
        return icon_path;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public List<StoreClassifyItem> getList() {
        return list;
    }

    public void setList(List<StoreClassifyItem> list) {
        this.list = list;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
