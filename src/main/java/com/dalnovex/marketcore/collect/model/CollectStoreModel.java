/*
 * Maps one page of collected shops from JSON through Gson. favorites_list holds one
 * CollectStoreItem per shop, and the paging flag hasmore comes from BaseEntity.
 */
package com.dalnovex.marketcore.collect.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * One page of the shops the user has collected.
 */
public class CollectStoreModel extends BaseEntity {
    /**
     * Left null when the key is absent from the reply, and the getter hands back this same list.
     */
    @SerializedName("favorites_list")
    private ArrayList<CollectStoreItem> favorites_list;

    public ArrayList<CollectStoreItem> getFavorites_list() {
        return favorites_list;
    }

    /**
     * One collected entry of the list.
     */
    public static class CollectStoreItem implements IEntity {
        /**
         * A string id, unlike the int id the outer model inherits from BaseEntity.
         */
        @SerializedName("store_id")
        private String store_id;

        @SerializedName("store_name")
        private String store_name;

        @SerializedName("store_avatar")
        private String store_avatar;

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_avatar() {
            return store_avatar;
        }
    }
}
