/*
 * Holds a user's profile, platform and session data, and moves it between components both as a
 * Parcelable, through UserCreator, and as a Serializable, through IEntity. Identity rests on
 * userId alone: equals and hashCode ignore every other field. writeToParcel and
 * UserCreator.readUser must keep the same field order and types, because a Parcel carries no field
 * names.
 */
package com.dalnovex.contentproviderdemo.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable,IEntity {

    /**
     * A fixed value keeps serialized forms readable across compatible class changes.
     */
    private static final long serialVersionUID = -1922123748663440235L;

    /**
     * STATE_NONE is the initial value and the one reset restores; the other states are set only
     * through setState.
     */
    public static final int STATE_NONE = 0;

    public static final int STATE_LOGIN = 1;

    public static final int STATE_LOGOUT = 2;

    long userId;

    String userName;
    String userHeadUrl;
    String sex;
    String age;
    String platFormId;
    String platFormType;
    String accessToken;
    String expiresTime;
    String sessionId;
    private String sessionExpiresTime;
    int state = STATE_NONE;
    int create_at;
    int modified_at;

    public User(){

    }
    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The Parcelable framework looks up this public static CREATOR field by name to unmarshal a
     * User.
     */
    public static final Creator<User> CREATOR = new UserCreator();

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof User)) {
            return false;
        }
        // Two users with the same userId are equal even if their names or tokens differ; null and
        // non-User objects are unequal because instanceof fails.
        return this.userId == ((User)o).userId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its halves, the same result as Long.hashCode;
        // for example, an id of (1L << 32) | 1 gives 0.
        return (int) (userId ^ (userId >>> 32));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is a long id, ten strings, then create_at, modified_at and state; readUser
        // reads the same sequence, so adding a field means changing both.
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userHeadUrl);
        dest.writeString(this.sex);
        dest.writeString(this.age);
        dest.writeString(this.platFormId);
        dest.writeString(this.platFormType);
        dest.writeString(this.accessToken);
        dest.writeString(this.expiresTime);
        dest.writeString(this.sessionId);
        dest.writeString(this.sessionExpiresTime);
        dest.writeInt(this.create_at);
        dest.writeInt(this.modified_at);
        dest.writeInt(this.state);
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPlatFormId() {
        return platFormId;
    }

    public void setPlatFormId(String platFormId) {
        this.platFormId = platFormId;
    }

    public String getPlatFormType() {
        return platFormType;
    }

    public void setPlatFormType(String platFormType) {
        this.platFormType = platFormType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(String expiresTime) {
        this.expiresTime = expiresTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionExpiresTime() {
        return sessionExpiresTime;
    }

    public void setSessionExpiresTime(String sessionExpiresTime) {
        this.sessionExpiresTime = sessionExpiresTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCreate_at() {
        return create_at;
    }

    public void setCreate_at(int create_at) {
        this.create_at = create_at;
    }

    public int getModified_at() {
        return modified_at;
    }

    public void setModified_at(int modified_at) {
        this.modified_at = modified_at;
    }

    /**
     * Strings become empty rather than null, the id and timestamps become 0, and state returns to
     * STATE_NONE.
     */
    public void reset() {
        this.userId = 0;
        this.userName = "";
        this.userHeadUrl="";
        this.sex="";
        this.age="";
        this.platFormId="";
        this.platFormType="";
        this.accessToken="";
        this.expiresTime="";
        this.sessionId ="";
        this.sessionExpiresTime="";
        this.state = STATE_NONE;
        this.create_at= 0;
        this.modified_at= 0;
    }

    @Override
    public String toString() {
        // Only id, name and head URL are included, so session and token fields stay out of the
        // text.
        return "User: userid=" + userId + " userName=" + userName+ " headUrl=" + userHeadUrl;
    }
}
