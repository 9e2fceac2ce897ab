package com.dalnovex.marketcore.stayStore.model;

import java.io.Serializable;

/**
 * A store's place as the user set it: the area text, the street address, the floor and door, and
 * the point on the map.
 */
public class DetailAddressItem implements Serializable {
    private String area;
    private String address;
    private String floor_num;
    private String door_num;
    private double lat;
    private double lng;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFloor_num() {
        return floor_num;
    }

    public void setFloor_num(String floor_num) {
        this.floor_num = floor_num;
    }

    public String getDoor_num() {
        return door_num;
    }

    public void setDoor_num(String door_num) {
        this.door_num = door_num;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
