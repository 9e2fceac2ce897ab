/*
 * Gson maps the join configuration response onto this class: one ChargeInfo cost object plus three
 * lists of selectable options. Callers read each part through its getter to build the choices
 * offered before joining.
 */
package com.dalnovex.marketcore.storeEntry.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.storeClassify.model.StoreClassifyItem;

import java.util.ArrayList;

/**
 * Getters return the stored list instances themselves, so any change a caller makes to a returned
 * list also changes this object.
 */
public class StoreJoinConfigInfo extends BaseEntity {

    /**
     * The key reads like a list, but the field is a single ChargeInfo, so the JSON value under
     * charge_list must be an object, not an array.
     */
    @SerializedName("charge_list")
    private ChargeInfo charge_list; //费用
    /**
     * Any list whose key is absent from the response stays null rather than empty, so callers must
     * null-check before iterating.
     */
    @SerializedName("dimension_list")
    private ArrayList<StoreScaleItem> dimension_list; //经营范围
    @SerializedName("store_class")
    private ArrayList<StoreClassifyItem> store_class;//开店身份
    /**
     * Holds GoodsClassifyItem entries directly. GoodsClassifyShowItem groups items of the same
     * type by level.
     */
    @SerializedName("goods_class")
    private ArrayList<GoodsClassifyItem> goods_class;//一级经营类目


    public ChargeInfo getCharge_list() {
        return charge_list;
    }

    public void setCharge_list(ChargeInfo charge_list) {
        this.charge_list = charge_list;
    }

    public ArrayList<StoreClassifyItem> getStore_class() {
        return store_class;
    }

    public void setStore_class(ArrayList<StoreClassifyItem> store_class) {
        this.store_class = store_class;
    }

    public ArrayList<StoreScaleItem> getDimension_list() {
        return dimension_list;
    }

    public void setDimension_list(ArrayList<StoreScaleItem> dimension_list) {
        this.dimension_list = dimension_list;
    }

    public ArrayList<GoodsClassifyItem> getGoods_class() {
        return goods_class;
    }

    public void setGoods_class(ArrayList<GoodsClassifyItem> goods_class) {
        this.goods_class = goods_class;
    }
}
