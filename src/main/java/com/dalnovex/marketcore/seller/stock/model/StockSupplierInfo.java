/*
 * Page of supplier stores: @SerializedName maps the JSON keys store_list and page_current onto a
 * StockSupplierItem list and a page number.
 */
package com.dalnovex.marketcore.seller.stock.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class StockSupplierInfo extends BaseEntity {
    @SerializedName("store_list")
    private ArrayList<StockSupplierItem> store_list;
    @SerializedName("page_current")
    private int page_current;

    public StockSupplierInfo() {
    }

    public ArrayList<StockSupplierItem> getStore_list() {
        return store_list;
    }

    public void setStore_list(ArrayList<StockSupplierItem> store_list) {
        this.store_list = store_list;
    }

    /**
     * No setter exists, so page_current stays 0 unless deserialization fills it.
     */
    public int getPage_current() {
        return page_current;
    }
}
