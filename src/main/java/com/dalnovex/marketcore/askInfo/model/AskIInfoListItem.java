/*
 * Flat record for one inquiry list entry as received in JSON. Each field is bound by
 * @SerializedName to a key of the same spelling, and each has a plain getter and setter with no
 * checks or conversion. Numeric fields are primitives, so a key missing from the payload leaves
 * them at 0 or 0.0 rather than null, while string and array fields stay null. Values read back are
 * exactly those stored.
 */
package com.dalnovex.marketcore.askInfo.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

public class AskIInfoListItem extends BaseEntity {
    @SerializedName("service_type")
    private String service_type;
    @SerializedName("inquire_id")
    private String inquire_id;
    @SerializedName("inquire_name")
    private String inquire_name;
    /**
     * Held as one string, not a list; nothing in this class splits it into separate images.
     */
    @SerializedName("image_list")
    private String image_list;
    @SerializedName("member_name")
    private String member_name;
    /**
     * Primitive double, so an absent latitude reads as 0.0 and cannot be told apart from a real
     * zero coordinate.
     */
    @SerializedName("inquire_lat")
    private double inquire_lat;
    /**
     * Kept next to ic_name as a separate key; neither value is derived from the other here.
     */
    @SerializedName("ic_pname")
    private String ic_pname;
    @SerializedName("inquire_lng")
    private double inquire_lng;
    @SerializedName("area_info")
    private String area_info;
    /**
     * The price is kept as text, so no number parsing or rounding happens here. inquire_unit is a
     * separate field and is not joined to it.
     */
    @SerializedName("inquire_price")
    private String inquire_price;
    @SerializedName("description")
    private String description;
    @SerializedName("address")
    private String address;
    @SerializedName("inquire_unit")
    private String inquire_unit;
    /**
     * The score is a double and defaults to 0.0 when missing, the same as a real zero score.
     */
    @SerializedName("inquire_score")
    private double inquire_score;
    @SerializedName("tel_phone")
    private String tel_phone;
    /**
     * Whole number only; a missing key leaves it at 0.
     */
    @SerializedName("distance")
    private int distance;
    @SerializedName("avatar_thumb")
    private String avatar_thumb;
    /**
     * Parsed from a JSON array into String[]. It is null when the key is absent and has length 0
     * when the array is empty.
     */
    @SerializedName("inquire_range")
    private String[] inquire_range;
    /**
     * Stored as an int code; this class gives the values no meaning.
     */
    @SerializedName("inquire_type")
    private int inquire_type;
    /**
     * The time is kept as text exactly as sent; it is not parsed into a date here.
     */
    @SerializedName("inquire_timestr")
    private String inquire_timestr;
    @SerializedName("avatar_map")
    private String avatar_map;
    @SerializedName("ic_name")
    private String ic_name;

    public String getAvatar_map() {
        return avatar_map;
    }

    public void setAvatar_map(String avatar_map) {
        this.avatar_map = avatar_map;
    }

    public String getInquire_timestr() {
        return inquire_timestr;
    }

    public void setInquire_timestr(String inquire_timestr) {
        this.inquire_timestr = inquire_timestr;
    }

    public int getInquire_type() {
        return inquire_type;
    }

    public void setInquire_type(int inquire_type) {
        this.inquire_type = inquire_type;
    }

    /**
     * Returns the stored array itself, so a caller that writes to its elements changes this object
     * too.
     */
    public String[] getInquire_range() {
        return inquire_range;
    }

    public void setInquire_range(String[] inquire_range) {
        this.inquire_range = inquire_range;
    }

    public String getAvatar_thumb() {
        return avatar_thumb;
    }

    public void setAvatar_thumb(String avatar_thumb) {
        this.avatar_thumb = avatar_thumb;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getTel_phone() {
        return tel_phone;
    }

    public void setTel_phone(String tel_phone) {
        this.tel_phone = tel_phone;
    }

    public double getInquire_score() {
        return inquire_score;
    }

    public void setInquire_score(double inquire_score) {
        this.inquire_score = inquire_score;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea_info() {
        return area_info;
    }

    public void setArea_info(String area_info) {
        this.area_info = area_info;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getIc_name() {
        return ic_name;
    }

    public void setIc_name(String ic_name) {
        this.ic_name = ic_name;
    }

    public String getIc_pname() {
        return ic_pname;
    }

    public void setIc_pname(String ic_pname) {
        this.ic_pname = ic_pname;
    }

    public String getInquire_id() {
        return inquire_id;
    }

    public void setInquire_id(String inquire_id) {
        this.inquire_id = inquire_id;
    }

    public String getInquire_name() {
        return inquire_name;
    }

    public void setInquire_name(String inquire_name) {
        this.inquire_name = inquire_name;
    }

    public String getImage_list() {
        return image_list;
    }

    public void setImage_list(String image_list) {
        this.image_list = image_list;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    /**
     * Together with getInquire_lng this gives the position; both read 0.0 when their keys were
     * absent.
     */
    public double getInquire_lat() {
        return inquire_lat;
    }

    public void setInquire_lat(double inquire_lat) {
        this.inquire_lat = inquire_lat;
    }

    public double getInquire_lng() {
        return inquire_lng;
    }

    public void setInquire_lng(double inquire_lng) {
        this.inquire_lng = inquire_lng;
    }

    public String getInquire_price() {
        return inquire_price;
    }

    public void setInquire_price(String inquire_price) {
        this.inquire_price = inquire_price;
    }

    public String getInquire_unit() {
        return inquire_unit;
    }

    public void setInquire_unit(String inquire_unit) {
        this.inquire_unit = inquire_unit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
