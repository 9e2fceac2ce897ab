package com.dalnovex.marketcore.entity.common;

import com.google.gson.annotations.SerializedName;

/**
 * A store's head picture: the image path, relative to the path its reply gives.
 */
public class AvatarItem implements IEntity {
    @SerializedName("img")
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
