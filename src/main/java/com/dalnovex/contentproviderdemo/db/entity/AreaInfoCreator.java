/*
 * Rebuilds AreaInfo objects from a Parcel for the Parcelable framework, reading id, pid and
 * areaName in that order, which must match the order they were written. It sets fields directly,
 * so it must stay in AreaInfo's package.
 */
package com.dalnovex.contentproviderdemo.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AreaInfoCreator implements Parcelable.Creator<AreaInfo> {
    @Override
    public AreaInfo createFromParcel(Parcel source) {
        return readAreaInfo(source);
    }

    @Override
    public AreaInfo[] newArray(int size) {
        return createArray(size);
    }

    public AreaInfo readAreaInfo(Parcel source) {
        AreaInfo areaInfo = new AreaInfo();
        areaInfo.id = source.readInt();
        areaInfo.pid = source.readInt();
        areaInfo.areaName = source.readString();
        return areaInfo;
    }

    public AreaInfo[] createArray(int size) {
        return new AreaInfo[size];
    }
}
