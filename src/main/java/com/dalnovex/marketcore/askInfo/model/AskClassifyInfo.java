/*
 * Holds a category listing: the list of AskClassifyItem entries and an icon path, both bound to
 * JSON keys. It also keeps a selected index that is stored alongside them.
 */
package com.dalnovex.marketcore.askInfo.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class AskClassifyInfo extends BaseEntity {
    @SerializedName("list")
    private ArrayList<AskClassifyItem> list;
    @SerializedName("icon_path")
    private String icon_path;
    private int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up here.
     */
    public ArrayList<AskClassifyItem> getList() {
        return list;
    }

    public void setList(ArrayList<AskClassifyItem> list) {
        this.list = list;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }
}
