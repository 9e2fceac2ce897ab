/*
 * Holds the list of order groups that Gson parses from a JSON reply, read from the
 * order_group_list key.
 */
package com.dalnovex.marketcore.orderInfo.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class AllOrderModel  extends BaseEntity {
    /**
     * Gson leaves this null when the reply has no order_group_list key, so callers should check
     * before iterating.
     */
    @SerializedName("order_group_list")
    private ArrayList<OrderGroupItem> order_group_list;

    public ArrayList<OrderGroupItem> getOrder_group_list() {
        return order_group_list;
    }

    public void setOrder_group_list(ArrayList<OrderGroupItem> order_group_list) {
        this.order_group_list = order_group_list;
    }
}
