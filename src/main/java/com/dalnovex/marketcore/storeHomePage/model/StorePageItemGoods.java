/*
 * Gson model wrapping the goods list of a store page, read from "goods_list"; the list stays null
 * when the response omits that key.
 */
package com.dalnovex.marketcore.storeHomePage.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class StorePageItemGoods extends BaseEntity{

    @SerializedName("goods_list")
    private ArrayList<StoreGoodItem> goods_list;


    public ArrayList<StoreGoodItem> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(ArrayList<StoreGoodItem> goods_list) {
        this.goods_list = goods_list;
    }

}
