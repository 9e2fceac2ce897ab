/*
 * Gson-mapped entity for store-level response fields, with freight, goods total and store name
 * kept as strings.
 */
package com.dalnovex.marketcore.mainpage.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

public class MainPagertModel extends BaseEntity {


    @SerializedName("freight")
    private String freight;
    @SerializedName("store_goods_total")
    private String store_goods_total;
    /**
     * Gson maps this key as a boolean, so the JSON value must be true or false.
     */
    @SerializedName("store_mansong_rule_list")
    private boolean store_mansong_rule_list;

    @SerializedName("store_name")
    private String store_name;

}
