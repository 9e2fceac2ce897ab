package com.dalnovex.marketcore.payPage.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * The WeChat pay request that the tn of a pay reply holds as JSON; its values go into the pay SDK's
 * request unchanged.
 */
public class WxPayResultModel implements IEntity {
    @SerializedName("appId")
    private String appId;
    @SerializedName("partnerid")
    private String partnerid;
    @SerializedName("prepayId")
    private String prepayId;
    @SerializedName("nonceStr")
    private String nonceStr;
    @SerializedName("timeStamp")
    private String timeStamp;
    @SerializedName("packageValue")
    private String packageValue;
    @SerializedName("sign")
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
