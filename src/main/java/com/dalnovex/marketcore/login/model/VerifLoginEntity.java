package com.dalnovex.marketcore.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the login check: login 0 means the session behind the key has ended. It is a
 * LogOutEntity because a dead session is handed to onLogOutInfo listeners.
 */
public class VerifLoginEntity extends LogOutEntity {
    @SerializedName("login")
    private int login;

    public int getLogin() {
        return login;
    }
}
