package com.dalnovex.marketcore.search.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.offstore.OffstoreItem;

import java.util.ArrayList;

/**
 * One page of the off-line stores found by a search. path is the base that each store's avatar is
 * relative to.
 */
public class SearchShopModel extends BaseEntity {
    @SerializedName("path")
    private String path;

    @SerializedName("list")
    private ArrayList<SearchOffstoreItem> list;

    public String getPath() {
        return path;
    }

    public ArrayList<SearchOffstoreItem> getList() {
        return list;
    }

    /**
     * A store found, with the fields of a nearby store list entry.
     */
    public static class SearchOffstoreItem extends OffstoreItem {
    }
}
