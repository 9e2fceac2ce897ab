package com.dalnovex.contentproviderdemo.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One area of the area tree: its id, the id of its parent area and its name. writeToParcel and
 * AreaInfoCreator.readAreaInfo keep the same field order; sellected only marks a choice on screen
 * and is not parcelled.
 */
public class AreaInfo implements Parcelable, IEntity {

    int id;
    int pid;
    String areaName;
    boolean sellected;

    public static final Creator<AreaInfo> CREATOR = new AreaInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.pid);
        dest.writeString(this.areaName);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public boolean isSellected() {
        return sellected;
    }

    public void setSellected(boolean sellected) {
        this.sellected = sellected;
    }
}
