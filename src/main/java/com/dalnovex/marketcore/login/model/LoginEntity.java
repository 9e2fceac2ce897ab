package com.dalnovex.marketcore.login.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * Reply of the login request and the logged-in user kept in memory: code 0 on success, the login
 * key sent with later requests, the user's names and head picture.
 */
public class LoginEntity extends BaseMsgEntity {
    @SerializedName("key")
    private String key;

    @SerializedName("username")
    private String username;

    @SerializedName("usernick")
    private String usernick;

    @SerializedName("info")
    private HeadInfo info;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsernick() {
        return usernick;
    }

    public HeadInfo getInfo() {
        return info;
    }

    public void setInfo(HeadInfo info) {
        this.info = info;
    }

    /**
     * Non-static inner class, created as new LoginEntity().new HeadInfo(headurl).
     */
    public class HeadInfo implements IEntity {
        @SerializedName("headurl")
        private String headurl;

        public HeadInfo(String headurl) {
            this.headurl = headurl;
        }

        public String getHeadurl() {
            return headurl;
        }
    }
}
