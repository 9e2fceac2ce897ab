/*
 * Holds one offline store's details as parsed from JSON by Gson. Each field is bound to a response
 * key by its SerializedName annotation, so a Java field can be renamed freely but the annotation
 * string must keep matching the server key. OffstoreHomeInfoModel carries one instance in its info
 * field. Every method is a plain getter or setter with no checks. Lists and nested objects are
 * stored and returned as the same references, so a caller that edits a returned list edits this
 * item.
 */
package com.dalnovex.marketcore.offstore.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.AvatarItem;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.ImageItem;

import java.util.ArrayList;

/**
 * Extends BaseEntity so the item can be passed wherever the shared entity type is expected.
 */
public class OffstoreBaseInfoItem extends BaseEntity {
    //推荐图片
    @SerializedName("images")
    private ArrayList<ImageItem> images;

    //线下店ID
    @SerializedName("store_id")
    private String store_id;
    //店铺头像
    @SerializedName("avatar")
    private AvatarItem avatar;
    //店铺名
    @SerializedName("name")
    private String name;
    //店铺分数
    @SerializedName("score")
    private double score;
    //店铺营业时间
    @SerializedName("worktime_str")
    private String worktime_str;
    //店铺评价
    @SerializedName("comment")
    private String comment;
    //店铺关注
    @SerializedName("is_favored")
    private int is_favored;
    //店铺描述
    @SerializedName("description")
    private String description;
    //店铺促销
    @SerializedName("promote")
    private PromoteInfo promote;
    /**
     * Copied as plain strings from the sc_name and sc_pname keys; nothing in this class derives or
     * checks them.
     */
    @SerializedName("sc_name")
    private String sc_name;
    @SerializedName("sc_pname")
    private String sc_pname;


    //第一联系人
    @SerializedName("contacts_name")
    private String contacts_name;
    //第一联系方式：电话
    @SerializedName("contacts_phone")
    private String contacts_phone;
    //第一联系方式：微信
    @SerializedName("contacts_wx")
    private String contacts_wx;
    //第一联系方式：qq
    @SerializedName("contacts_qq")
    private String contacts_qq;
    //店铺地址
    @SerializedName("sphere")
    private String sphere; //所属商圈

    @SerializedName("address")
    private String address;       //详细地址
    @SerializedName("area_info")
    private String area_info;
    @SerializedName("locate_floor")
    private String locate_floor;
    //坐标
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;

    @SerializedName("locate_door")
    private String locate_door;
    @SerializedName("licence_images")
    private ArrayList<String> licence_images;

    public String getLocate_door() {
        return locate_door;
    }

    public void setLocate_door(String locate_door) {
        this.locate_door = locate_door;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * item.
     */
    public ArrayList<String> getLicence_images() {
        return licence_images;
    }

    public void setLicence_images(ArrayList<String> licence_images) {
        this.licence_images = licence_images;
    }

    public String getSphere() {
        return sphere;
    }

    public void setSphere(String sphere) {
        this.sphere = sphere;
    }

    public String getContacts_qq() {
        return contacts_qq;
    }

    public void setContacts_qq(String contacts_qq) {
        this.contacts_qq = contacts_qq;
    }

    public String getContacts_wx() {
        return contacts_wx;
    }

    public void setContacts_wx(String contacts_wx) {
        this.contacts_wx = contacts_wx;
    }

    public String getContacts_name() {
        return contacts_name;
    }

    public void setContacts_name(String contacts_name) {
        this.contacts_name = contacts_name;
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    /**
     * Stores the given reference; a null argument clears the images.
     */
    public void setImages(ArrayList<ImageItem> images) {
        this.images = images;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public PromoteInfo getPromote() {
        return promote;
    }

    public void setPromote(PromoteInfo promote) {
        this.promote = promote;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getWorktime_str() {
        return worktime_str;
    }

    public void setWorktime_str(String worktime_str) {
        this.worktime_str = worktime_str;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AvatarItem getAvatar() {
        return avatar;
    }

    public void setAvatar(AvatarItem avatar) {
        this.avatar = avatar;
    }

    public String getArea_info() {
        return area_info;
    }

    public void setArea_info(String area_info) {
        this.area_info = area_info;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocate_floor() {
        return locate_floor;
    }

    public void setLocate_floor(String locate_floor) {
        this.locate_floor = locate_floor;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getContacts_phone() {
        return contacts_phone;
    }

    public void setContacts_phone(String contacts_phone) {
        this.contacts_phone = contacts_phone;
    }

    public int getIs_favored() {
        return is_favored;
    }

    public void setIs_favored(int is_favored) {
        this.is_favored = is_favored;
    }

    public String getSc_name() {
        return sc_name;
    }

    public void setSc_name(String sc_name) {
        this.sc_name = sc_name;
    }

    public String getSc_pname() {
        return sc_pname;
    }

    public void setSc_pname(String sc_pname) {
        this.sc_pname = sc_pname;
    }
}
