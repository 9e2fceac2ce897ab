/*
 * Gson fills this store summary from JSON: two sums, a store count and the list of store entries,
 * each bound to its snake_case key. It is shaped like MembersModel with stores in place of
 * members.
 */
package com.dalnovex.marketcore.downStreamManagement.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.List;

public class StoreModel extends BaseEntity {
    /**
     * The sums are kept as strings exactly as received, so any arithmetic must first parse them.
     */
    @SerializedName("total_sum")
    private String total_sum;

    @SerializedName("today_sum")
    private String today_sum;

    /**
     * An int, so an absent key leaves 0, while an absent store_list leaves null rather than an
     * empty list.
     */
    @SerializedName("store_count")
    private int store_count;

    @SerializedName("store_list")
    private List<StoreItem> store_list;

    public String getTotal_sum() {
        return total_sum;
    }

    public void setTotal_sum(String total_sum) {
        this.total_sum = total_sum;
    }

    public String getToday_sum() {
        return today_sum;
    }

    public void setToday_sum(String today_sum) {
        this.today_sum = today_sum;
    }

    public int getStore_count() {
        return store_count;
    }

    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }

    public List<StoreItem> getStore_list() {
        return store_list;
    }

    public void setStore_list(List<StoreItem> store_list) {
        this.store_list = store_list;
    }
}
