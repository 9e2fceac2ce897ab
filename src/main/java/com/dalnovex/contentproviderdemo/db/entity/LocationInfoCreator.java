/*
 * Rebuilds LocationInfo objects from a Parcel, reading id, LocationinfoTitle and then type as int,
 * string and int. That sequence must match the writer exactly. It assigns fields directly, so it
 * must stay in LocationInfo's package.
 */
package com.dalnovex.contentproviderdemo.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class LocationInfoCreator implements Parcelable.Creator<LocationInfo> {
    @Override
    public LocationInfo createFromParcel(Parcel source) {
        return readLocationInfo(source);
    }

    @Override
    public LocationInfo[] newArray(int size) {
        return createArray(size);
    }

    public LocationInfo readLocationInfo(Parcel source) {
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.id = source.readInt();
        locationInfo.LocationinfoTitle = source.readString();
        locationInfo.type = source.readInt();
        return locationInfo;
    }

    public LocationInfo[] createArray(int size) {
        return new LocationInfo[size];
    }
}
