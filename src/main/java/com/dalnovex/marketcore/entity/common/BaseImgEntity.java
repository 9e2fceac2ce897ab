package com.dalnovex.marketcore.entity.common;

import com.google.gson.annotations.SerializedName;

/**
 * Adds the image url to the BaseEntity fields.
 */
public class BaseImgEntity extends BaseEntity {
    @SerializedName("imgurl")
    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
