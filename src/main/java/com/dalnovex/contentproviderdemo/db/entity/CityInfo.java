package com.dalnovex.contentproviderdemo.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the city index: a city (type 1) or a letter header (type 0). writeToParcel and
 * CityInfoCreator.readCityInfo keep the same field order.
 */
public class CityInfo implements Parcelable, IEntity {

    int id;
    String CityTitle;
    int type;

    public static final Creator<CityInfo> CREATOR = new CityInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.CityTitle);
        dest.writeInt(this.type);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCityTitle() {
        return CityTitle;
    }

    public void setCityTitle(String cityTitle) {
        this.CityTitle = cityTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
