/*
 * Groups store orders under one pay_sn and pay_amount. Gson fills the three fields, and order_list
 * nests OrderStoreItem, which in turn nests OrderGoodsItem rows.
 */
package com.dalnovex.marketcore.orderInfo.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * One entry of order_group_list: the orders paid together under one pay_sn.
 */
public class OrderGroupItem implements IEntity {
    @SerializedName("pay_sn")
    private String pay_sn;
    @SerializedName("pay_amount")
    private String pay_amount;
    /**
     * Null when the key is absent, so any loop over it must check for null first.
     */
    @SerializedName("order_list")
    private ArrayList<OrderStoreItem> order_list;

    public String getPay_sn() {
        return pay_sn;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public ArrayList<OrderStoreItem> getOrder_list() {
        return order_list;
    }
}
