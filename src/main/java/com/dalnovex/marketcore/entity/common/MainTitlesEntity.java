/*
 * Holds an api string and a list of title entities, read by Gson from "api" and "titles". It
 * implements IEntity, so it is Serializable.
 */
package com.dalnovex.marketcore.entity.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainTitlesEntity implements IEntity {

    @SerializedName("api")
    private String api;

    /**
     * Titles are built as plain BaseEntity, so keys that class doesn't declare are dropped, and an
     * absent key leaves null.
     */
    @SerializedName("titles")
    private ArrayList<BaseEntity> titles;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public ArrayList<BaseEntity> getTitles() {
        return titles;
    }

    public void setTitles(ArrayList<BaseEntity> titles) {
        this.titles = titles;
    }

}
