package com.dalnovex.marketcore.storeHomePage.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.CityEntity;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

/**
 * The offline stores of an online store, grouped by city, with the cities they are in.
 */
public class FirmOffStoreModel extends BaseEntity {
    @SerializedName("list")
    private ArrayList<AreaOffStoreModel> list;
    @SerializedName("citys")
    private ArrayList<CityEntity> citys;
    @SerializedName("path")
    private String path;

    public ArrayList<AreaOffStoreModel> getList() {
        return list;
    }

    public ArrayList<CityEntity> getCitys() {
        return citys;
    }

    public String getPath() {
        return path;
    }
}
