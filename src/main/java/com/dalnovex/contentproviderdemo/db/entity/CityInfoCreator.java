/*
 * Rebuilds CityInfo objects from a Parcel, reading id, CityTitle and type in that order, which
 * must match the write order. It assigns package-level fields directly, so it must stay in
 * CityInfo's package.
 */
package com.dalnovex.contentproviderdemo.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CityInfoCreator implements Parcelable.Creator<CityInfo> {
    @Override
    public CityInfo createFromParcel(Parcel source) {
        return readCityInfo(source);
    }

    @Override
    public CityInfo[] newArray(int size) {
        return createArray(size);
    }

    public CityInfo readCityInfo(Parcel source) {
        CityInfo cityInfo = new CityInfo();
        cityInfo.id = source.readInt();
        cityInfo.CityTitle = source.readString();
        cityInfo.type = source.readInt();
        return cityInfo;
    }

    public CityInfo[] createArray(int size) {
        return new CityInfo[size];
    }
}
