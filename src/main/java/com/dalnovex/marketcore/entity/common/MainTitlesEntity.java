package com.dalnovex.marketcore.entity.common;

import com.google.gson.a.c;

import java.util.ArrayList;

/**
 * Same fields as CommunityTabStripListEntity, but this one implements IEntity directly instead of
 * extending BaseEntity.
 */
public class MainTitlesEntity implements IEntity {

    @c(a = "api")
    private String api;

    @c(a = "titles")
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
