package com.dalnovex.marketcore.askInfo.model;

import java.io.Serializable;

/**
 * The place an ask info is posted from: the area ids, the area text, the street address and the
 * point, all kept as text as they are sent.
 */
public class AskAddressItem implements Serializable {
    private String privinceId;
    private String cityId;
    private String districtId;
    private String areaInfo;
    private String askLat;
    private String askLng;
    private String address;

    public String getPrivinceId() {
        return privinceId;
    }

    public void setPrivinceId(String privinceId) {
        this.privinceId = privinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public String getAskLat() {
        return askLat;
    }

    public void setAskLat(String askLat) {
        this.askLat = askLat;
    }

    public String getAskLng() {
        return askLng;
    }

    public void setAskLng(String askLng) {
        this.askLng = askLng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
