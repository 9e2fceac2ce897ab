package com.dalnovex.contentproviderdemo.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Restores a User from a parcel written by User.writeToParcel.
 */
final class UserCreator  implements Parcelable.Creator<User>{
    @Override
    public User createFromParcel(Parcel source) {
        return readUser(source);
    }

    @Override
    public User[] newArray(int size) {
        return createArray(size);
    }

    /**
     * Reads in the exact write order: userId as a long, ten strings, then create_at, modified_at
     * and state. Fields not read here keep their constructor defaults.
     */
    public User readUser(Parcel source) {
        User user = new User();
        user.userId = source.readLong();
        user.userName = source.readString();
        user.userHeadUrl=source.readString();
        user.sex=source.readString();
        user.age=source.readString();
        user.platFormId=source.readString();
        user.platFormType=source.readString();
        user.accessToken=source.readString();
        user.expiresTime=source.readString();
        user.sessionId =source.readString();
        user.setSessionExpiresTime(source.readString());
        user.create_at=source.readInt();
        user.modified_at=source.readInt();
        user.state = source.readInt();
        return user;
    }

    public User[] createArray(int size) {
        return new User[size];
    }
}
