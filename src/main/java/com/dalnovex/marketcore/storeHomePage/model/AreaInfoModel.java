package com.dalnovex.marketcore.storeHomePage.model;

import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * The head row of one city in the offline store list, with how many stores it has.
 */
public class AreaInfoModel implements IEntity {
    private String city_id;
    private String city_name;
    private int storeNums;

    public AreaInfoModel(String city_id, String city_name, int storeNums) {
        this.city_id = city_id;
        this.city_name = city_name;
        this.storeNums = storeNums;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getStoreNums() {
        return storeNums;
    }
}
