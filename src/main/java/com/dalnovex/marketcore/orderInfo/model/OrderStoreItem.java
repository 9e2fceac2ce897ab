/*
 * Holds one store's order inside a pay group: its identity, buyer, state, amounts and a list of
 * goods rows. Gson fills all of these from the reply, and they are read through getters only. The
 * state comes twice: order_state is the code to compare against, and state_desc is the text sent
 * along with it.
 */
package com.dalnovex.marketcore.orderInfo.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * One order of a store in order_list. order_state is "0" cancelled, "10" unpaid, "20" paid, "30"
 * sent and "40" received.
 */
public class OrderStoreItem implements IEntity {
    @SerializedName("order_id")
    private String order_id;
    @SerializedName("order_sn")
    private String order_sn;
    @SerializedName("store_name")
    private String store_name;
    @SerializedName("buyer_name")
    private String buyer_name;
    @SerializedName("add_time")
    private String add_time;
    @SerializedName("state_desc")
    private String state_desc;
    /**
     * The state is a string, not an int. Compare it with equals against a value such as "20",
     * because == on strings tests identity, and a missing key gives null.
     */
    @SerializedName("order_state")
    private String order_state;
    /**
     * order_amount, goods_amount and shipping_fee are separate strings. Nothing here checks that
     * the first equals the sum of the other two, so read the total from order_amount rather than
     * adding the parts.
     */
    @SerializedName("order_amount")
    private String order_amount;
    @SerializedName("goods_amount")
    private String goods_amount;
    @SerializedName("shipping_fee")
    private String shipping_fee;
    @SerializedName("extend_order_goods")
    private ArrayList<OrderGoodsItem> extend_order_goods;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getState_desc() {
        return state_desc;
    }

    public String getOrder_state() {
        return order_state;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public ArrayList<OrderGoodsItem> getExtend_order_goods() {
        return extend_order_goods;
    }
}
