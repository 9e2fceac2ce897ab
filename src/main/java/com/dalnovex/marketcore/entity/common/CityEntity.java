package com.dalnovex.marketcore.entity.common;

import com.google.gson.annotations.SerializedName;

/**
 * One city a reply groups its items by: the city's id and name.
 */
public class CityEntity implements IEntity {
    @SerializedName("city_id")
    private String city_id;

    @SerializedName("city_name")
    private String city_name;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }
}
