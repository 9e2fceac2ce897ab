/*
 * Holds one location record (an id, a title and a type) and flattens it into a Parcel so it can
 * pass between components; the static CREATOR rebuilds it on the other side from the same three
 * values.
 */
package com.dalnovex.contentproviderdemo.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One saved location record. writeToParcel and LocationInfoCreator.readLocationInfo keep the same
 * field order.
 */
public class LocationInfo implements Parcelable, IEntity {

    int id;
    String LocationinfoTitle;
    int type;

    public static final Creator<LocationInfo> CREATOR = new LocationInfoCreator();

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, title, type; moving one write would shift every later read in the
        // creator.
        dest.writeInt(this.id);
        dest.writeString(this.LocationinfoTitle);
        dest.writeInt(this.type);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLocationinfoTitle() {
        return LocationinfoTitle;
    }

    public void setLocationinfoTitle(String locationinfoTitle) {
        this.LocationinfoTitle = locationinfoTitle;
    }

    public void setType(int type) {
        this.type = type;
    }
}
