/*
 * Holds one seller address row that Gson fills from the reply, with every field as text.
 * is_default is the only field with a setter, so the default mark can be changed on an instance
 * after parsing.
 */
package com.dalnovex.marketcore.seller.address.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * One ship-from address of the seller; is_default is "1" for the default one.
 */
public class SellerAddressItem implements IEntity {
    @SerializedName("address_id")
    private String address_id;
    @SerializedName("seller_name")
    private String seller_name;
    @SerializedName("telphone")
    private String telphone;
    @SerializedName("area_info")
    private String area_info;
    @SerializedName("address")
    private String address;
    /**
     * Test it with "1".equals(is_default). That way a null left by a missing key reads as not
     * default instead of throwing.
     */
    @SerializedName("is_default")
    private String is_default;

    public String getAddress_id() {
        return address_id;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }

    /**
     * Only updates this object in memory; it sends nothing to the server.
     */
    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
