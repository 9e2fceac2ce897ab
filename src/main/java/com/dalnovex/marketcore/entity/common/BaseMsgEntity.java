package com.dalnovex.marketcore.entity.common;

import com.google.gson.annotations.SerializedName;

/**
 * The plain result of an action: code 0 means done, message says what happened.
 */
public class BaseMsgEntity implements IEntity {
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
