package com.dalnovex.marketcore.collect.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * One page of the shops the user has collected.
 */
public class CollectStoreModel extends BaseEntity {
    @SerializedName("favorites_list")
    private ArrayList<CollectStoreItem> favorites_list;

    public ArrayList<CollectStoreItem> getFavorites_list() {
        return favorites_list;
    }

    /**
     * One collected entry of the list.
     */
    public static class CollectStoreItem implements IEntity {
    }
}
