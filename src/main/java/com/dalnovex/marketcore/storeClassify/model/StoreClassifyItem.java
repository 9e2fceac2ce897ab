/*
 * Holds one classification entry that Gson maps from the sc_* JSON keys, plus an isSelected flag
 * with no JSON key that only setSelected changes. Callers can also build an entry by hand from an
 * id and a name.
 */
package com.dalnovex.marketcore.storeClassify.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

public class StoreClassifyItem extends BaseEntity {

    @SerializedName("sc_id")
    private String sc_id;

    /**
     * Starts false for every new instance, whichever constructor runs, and stays false until
     * setSelected changes it.
     */
    private boolean isSelected = false;

    @SerializedName("sc_parent_id")
    private String sc_parent_id;

    @SerializedName("sc_name")
    private String sc_name;

    @SerializedName("sc_icon")
    private String sc_icon;

    /**
     * Kept as a String, so any numeric use of the bail value needs parsing by the caller.
     */
    @SerializedName("sc_bail")
    private String sc_bail;

    public String getSc_icon() {
        return sc_icon;
    }

    public void setSc_icon(String sc_icon) {
        this.sc_icon = sc_icon;
    }

    /**
     * Leaves every mapped field null; values come later from Gson or from the setters.
     */
    public StoreClassifyItem() {

    }

    /**
     * Sets only the id and the name. Parent id, icon and bail stay null, so code that reads them
     * from such an item must allow for null.
     */
    public StoreClassifyItem(String sc_id, String sc_name) {
        this.sc_id = sc_id;
        this.sc_name = sc_name;
    }

    public String getSc_id() {
        return sc_id;
    }

    public void setSc_id(String sc_id) {
        this.sc_id = sc_id;
    }

    public String getSc_parent_id() {
        return sc_parent_id;
    }

    public void setSc_parent_id(String sc_parent_id) {
        this.sc_parent_id = sc_parent_id;
    }

    public String getSc_name() {
        return sc_name;
    }

    public void setSc_name(String sc_name) {
        this.sc_name = sc_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getSc_bail() {
        return sc_bail;
    }

    public void setSc_bail(String sc_bail) {
        this.sc_bail = sc_bail;
    }
}
