/*
 * Maps one off-line store from JSON through Gson, with the tap target held as a nested ActionItem.
 * Most fields stay strings, including the coordinates and the distance, and only score is parsed
 * as a number. setAvatar is the one setter, so the avatar is the only field a caller can replace
 * after parsing.
 */
package com.dalnovex.marketcore.entity.block;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.ActionItem;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * One off-line store as blocks and store lists show it. avatar is relative to the path of the
 * reply that holds the store; distance is a number sent as text.
 */
public class BlockOffStoreItem implements IEntity {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("avatar")
    private String avatar;

    /**
     * A missing score leaves 0.0, which reads the same as a real score of zero.
     */
    @SerializedName("score")
    private double score;

    @SerializedName("area_info")
    private String area_info;

    @SerializedName("address")
    private String address;

    @SerializedName("sc_name")
    private String sc_name;

    @SerializedName("distance")
    private String distance;

    @SerializedName("comment")
    private String comment;

    @SerializedName("trade")
    private String trade;

    @SerializedName("city_id")
    private String city_id;

    /**
     * lat and lng arrive as text, so map code must parse them, for example with
     * Double.parseDouble, before it builds a point.
     */
    @SerializedName("lat")
    private String lat;

    @SerializedName("lng")
    private String lng;

    @SerializedName("action")
    private ActionItem action;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Replaces the parsed value in place, so any list holding this item sees the change.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public double getScore() {
        return score;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getAddress() {
        return address;
    }

    public String getSc_name() {
        return sc_name;
    }

    public String getDistance() {
        return distance;
    }

    public String getComment() {
        return comment;
    }

    public String getTrade() {
        return trade;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public ActionItem getAction() {
        return action;
    }
}
