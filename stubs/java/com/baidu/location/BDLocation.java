// Stand-in for the Baidu location SDK's BDLocation: one fix, as LocationClient reports it.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {

    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeOffLineLocation = 3;
    public static final int TypeServerError = 4;
    public static final int TypeNetWorkException = 5;
    public static final int TypeCriteriaException = 6;

    int locType;
    double latitude;
    double longitude;
    String time;
    String address;
    String province;
    String city;
    String district;
    String street;

    BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Always 0 in this stub, unlike the Baidu SDK, which gives the fix's accuracy radius in
     * metres.
     */
    public float getRadius() {
        return 0f;
    }

    public String getTime() {
        return time;
    }

    public String getAddrStr() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getCountry() {
        return null;
    }

    public String getCountryCode() {
        return null;
    }

    public String getCityCode() {
        return null;
    }

    public String getLocationDescribe() {
        return null;
    }

    public float getDirection() {
        return 0f;
    }

    /**
     * Always a new empty list in this stub, whereas the Baidu SDK lists nearby points when they
     * are requested.
     */
    public List<Poi> getPoiList() {
        return new ArrayList<Poi>();
    }

    public float getSpeed() {
        return 0f;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public double getAltitude() {
        return 0;
    }

    public int getOperators() {
        return 0;
    }
}
