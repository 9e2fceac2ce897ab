/*
 * Maps one page of collected off-line stores from JSON through Gson. favorites_list holds the
 * entries, and image_path comes beside them. id, title and hasmore come from BaseEntity.
 */
package com.dalnovex.marketcore.collect.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * One page of the off-line stores the user has collected.
 */
public class CollectOffstoreModel extends BaseEntity {
    @SerializedName("favorites_list")
    private ArrayList<CollectOffstoreItem> favorites_list;

    /**
     * Sent once per page rather than once per entry, so it sits on the model and not on each
     * CollectOffstoreItem.
     */
    @SerializedName("image_path")
    private String image_path;

    public ArrayList<CollectOffstoreItem> getFavorites_list() {
        return favorites_list;
    }

    public String getImage_path() {
        return image_path;
    }

    /**
     * One collected entry of the list.
     */
    public static class CollectOffstoreItem implements IEntity {
        @SerializedName("offstore_id")
        private String offstore_id;

        @SerializedName("name")
        private String name;

        @SerializedName("address")
        private String address;

        /**
         * Holds the value exactly as sent; nothing in this class joins it with image_path.
         */
        @SerializedName("image")
        private String image;

        public String getOffstore_id() {
            return offstore_id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getImage() {
            return image;
        }
    }
}
