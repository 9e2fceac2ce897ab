/*
 * Gson target for the address-list reply: the JSON key address_list fills the list, which stays
 * null when the key is absent.
 */
package com.dalnovex.marketcore.seller.address.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

public class SellerAddressInfo implements IEntity {
    @SerializedName("address_list")
    private ArrayList<SellerAddressItem> address_list;


    public ArrayList<SellerAddressItem> getAddress_list() {
        return address_list;
    }

    public void setAddress_list(ArrayList<SellerAddressItem> address_list) {
        this.address_list = address_list;
    }
}
