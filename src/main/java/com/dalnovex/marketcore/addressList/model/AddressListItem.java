/*
 * Holds one address as Gson fills it from the reply; ids, phone and the default flag are all kept
 * as strings. Every field has a getter. is_default alone also has a setter, so it is the only
 * value that can change after parsing.
 */
package com.dalnovex.marketcore.addressList.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * One entry of address_list. Every value is the raw string of the reply; is_default is "1"
 * for the default address and "0" otherwise.
 */
public class AddressListItem implements IEntity {
    @SerializedName("address_id")
    private String address_id;
    @SerializedName("member_id")
    private String member_id;
    @SerializedName("true_name")
    private String true_name;
    @SerializedName("mob_phone")
    private String mob_phone;
    @SerializedName("province_id")
    private String province_id;
    @SerializedName("city_id")
    private String city_id;
    @SerializedName("area_id")
    private String area_id;
    @SerializedName("area_info")
    private String area_info;
    @SerializedName("address")
    private String address;
    /**
     * Left null when the reply omits the key, like every field here.
     */
    @SerializedName("is_default")
    private String is_default;

    public String getAddress_id() {
        return address_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getMob_phone() {
        return mob_phone;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getArea_id() {
        return area_id;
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
     * Takes the same text form, "1" or "0", not a boolean.
     */
    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
