/*
 * Maps one store entry of store_cart_list through Gson. It nests a MansongInfoItem for the store's
 * reduction rule and one OrderGoodsItem per goods row.
 */
package com.dalnovex.marketcore.myOrder.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * One store of store_cart_list in buy_step1, with its goods and its full-reduction rule, if any.
 */
public class OrderStoreItem implements IEntity {
    @SerializedName("store_name")
    private String store_name;
    /**
     * The store's total as text; this class does not sum it from goods_list.
     */
    @SerializedName("total_pay_amount")
    private String total_pay_amount;
    /**
     * Mapped to one object, not a list, and null when the reply has no rule, so check for null
     * before reading it.
     */
    @SerializedName("store_mansong_rule_list")
    private MansongInfoItem store_mansong_rule_list;
    @SerializedName("goods_list")
    private ArrayList<OrderGoodsItem> goods_list;

    public String getStore_name() {
        return store_name;
    }

    public String getTotal_pay_amount() {
        return total_pay_amount;
    }

    public MansongInfoItem getStore_mansong_rule_list() {
        return store_mansong_rule_list;
    }

    public ArrayList<OrderGoodsItem> getGoods_list() {
        return goods_list;
    }
}
