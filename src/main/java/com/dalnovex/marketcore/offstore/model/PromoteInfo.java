/*
 * Holds a promotions reply made of one shared path string and a list of entries, each with an icon
 * and a name as text. Gson fills every field from the JSON key in its @SerializedName, and the
 * class only has getters.
 */
package com.dalnovex.marketcore.offstore.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

/**
 * The promotions of an offline store. path prefixes their icons.
 */
public class PromoteInfo extends BaseEntity {
    /**
     * Gson leaves path null when the key is absent. It is kept apart from each item's icon, and no
     * code here joins the two.
     */
    @SerializedName("path")
    private String path;
    @SerializedName("list")
    private ArrayList<PromoteItem> list;

    public String getPath() {
        return path;
    }

    public ArrayList<PromoteItem> getList() {
        return list;
    }

    public static class PromoteItem extends BaseEntity {
        @SerializedName("icon")
        private String icon;
        @SerializedName("name")
        private String name;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }
}
