/*
 * One category entry with an id, parent id, name and icon bound to JSON keys, plus an isSelected
 * flag for local state. The two-argument constructor fills only the id and name, so the parent id
 * and icon stay null until they are set.
 */
package com.dalnovex.marketcore.askInfo.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

public class AskClassifyItem extends BaseEntity {
    @SerializedName("ic_id")
    private String ic_id;
    @SerializedName("ic_pid")
    private String ic_pid;
    @SerializedName("ic_name")
    private String ic_name;
    @SerializedName("ic_icon")
    private String ic_icon;

    private boolean isSelected = false;

    /**
     * There is no no-argument constructor, so Gson builds instances without running this
     * constructor. isSelected still reads false there because false is the field default.
     */
    public AskClassifyItem(String ic_id, String ic_name) {
        this.ic_id = ic_id;
        this.ic_name = ic_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getIc_id() {
        return ic_id;
    }

    public void setIc_id(String ic_id) {
        this.ic_id = ic_id;
    }

    public String getIc_pid() {
        return ic_pid;
    }

    public void setIc_pid(String ic_pid) {
        this.ic_pid = ic_pid;
    }

    public String getIc_name() {
        return ic_name;
    }

    public void setIc_name(String ic_name) {
        this.ic_name = ic_name;
    }

    public String getIc_icon() {
        return ic_icon;
    }

    public void setIc_icon(String ic_icon) {
        this.ic_icon = ic_icon;
    }
}
