package com.dalnovex.marketcore.collect.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * One page of the goods the user has collected.
 */
public class CollectGoodsModel extends BaseEntity {
    @SerializedName("favorites_list")
    private ArrayList<CollectGoodsItem> favorites_list;

    public ArrayList<CollectGoodsItem> getFavorites_list() {
        return favorites_list;
    }

    /**
     * One collected entry of the list.
     */
    public static class CollectGoodsItem implements IEntity {
    }
}
