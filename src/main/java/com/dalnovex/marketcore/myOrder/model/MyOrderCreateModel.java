package com.dalnovex.marketcore.myOrder.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.addressList.model.AddressListItem;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

import java.util.ArrayList;

/**
 * Reply to buy_step1: the default address, the hashes for buy_step2 and the goods grouped by store.
 * A code other than 0 means the order cannot be made, and message says why.
 */
public class MyOrderCreateModel extends BaseMsgEntity {
    @SerializedName("order_amount")
    private String order_amount;
    @SerializedName("vat_hash")
    private String vat_hash;
    @SerializedName("address_info")
    private AddressListItem address_info;
    @SerializedName("address_api")
    private AddressApiItem address_api;
    @SerializedName("store_cart_list")
    private ArrayList<OrderStoreItem> store_cart_list;

    public String getOrder_amount() {
        return order_amount;
    }

    public String getVat_hash() {
        return vat_hash;
    }

    public AddressListItem getAddress_info() {
        return address_info;
    }

    public AddressApiItem getAddress_api() {
        return address_api;
    }

    public ArrayList<OrderStoreItem> getStore_cart_list() {
        return store_cart_list;
    }
}
