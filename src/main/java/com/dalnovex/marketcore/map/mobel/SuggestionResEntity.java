package com.dalnovex.marketcore.map.mobel;

import com.baidu.mapapi.model.LatLng;

/**
 * One place suggested for a typed address: its name, city and district, and its point once known.
 */
public class SuggestionResEntity {
    private String key;
    private String city;
    private String dis;
    private LatLng latLng;

    public SuggestionResEntity(String key, String city, String dis) {
        this.key = key;
        this.city = city;
        this.dis = dis;
    }

    public String getKey() {
        return key;
    }

    public String getCity() {
        return city;
    }

    public String getDis() {
        return dis;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
