package com.dalnovex.marketcore.password.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * Reply to get_mobile_info: the bound mobile (masked) and whether one is bound.
 */
public class PhoneInfo implements IEntity {
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("state")
    private boolean state;

    public String getMobile() {
        return mobile;
    }

    public boolean isState() {
        return state;
    }
}
