package com.dalnovex.marketcore.search.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.classsify.model.ClassifyModel;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

/**
 * One page of the goods found by a search.
 */
public class SearchGoodsModel extends BaseEntity {
    @SerializedName("goods_list")
    private ArrayList<SearchGoodsItem> goods_list;

    public ArrayList<SearchGoodsItem> getGoods_list() {
        return goods_list;
    }

    /**
     * A goods found, with the fields of a goods list entry.
     */
    public static class SearchGoodsItem extends ClassifyModel.GoodsItem {
    }
}
