/*
 * Models a store detail response for a map view: a path string plus one
 * LocalShopMapDetailInfoItem, both filled by Gson through their SerializedName keys. The nested
 * item repeats many keys from OffstoreBaseInfoItem but with different Java types; lat, lng and
 * score are strings here and distance is a double. All methods are plain accessors. Six fields
 * have getters only, so they get values only through deserialization or reflection.
 */
package com.dalnovex.marketcore.offstore.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.AvatarItem;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.stayStore.model.DesImgItem;

import java.util.List;

public class OffstoreMapDetailInfoModel extends BaseEntity {

    @SerializedName("path")
    private String path;
    @SerializedName("info")
    private LocalShopMapDetailInfoItem info;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public LocalShopMapDetailInfoItem getInfo() {
        return info;
    }

    public void setInfo(LocalShopMapDetailInfoItem info) {
        this.info = info;
    }

    /**
     * A non-static inner class, so every instance belongs to an enclosing
     * OffstoreMapDetailInfoModel; code elsewhere can only create one through an outer instance, as
     * outer.new LocalShopMapDetailInfoItem().
     */
    public class LocalShopMapDetailInfoItem extends BaseEntity {

        @SerializedName("address")
        private String address;
        @SerializedName("avatar")
        private AvatarItem avatar;
        @SerializedName("name")
        private String name;
        @SerializedName("sc_name")
        private String sc_name;
        @SerializedName("store_id")
        private String store_id;
        /**
         * Coordinates arrive as strings; before any arithmetic they must be parsed, and
         * Double.parseDouble throws on a null or empty value, so check it first.
         */
        @SerializedName("lat")
        private String lat;
        @SerializedName("lng")
        private String lng;
        /**
         * A missing key leaves this int at 0.
         */
        @SerializedName("is_favored")
        private int is_favored;
        @SerializedName("contacts_name")
        private String contacts_name;
        @SerializedName("description")
        private String description;
        @SerializedName("contacts_phone")
        private String contacts_phone;
        @SerializedName("contacts_wx")
        private String contacts_wx;
        /**
         * contacts_tel is a separate key from contacts_phone, and this class never falls back from
         * one to the other.
         */
        @SerializedName("contacts_tel")
        private String contacts_tel;
        @SerializedName("contacts_qq")
        private String contacts_qq;
        /**
         * worktime and worktime_str are stored independently; nothing here derives one from the
         * other.
         */
        @SerializedName("worktime")
        private String worktime;
        @SerializedName("createtime")
        private String createtime;
        /**
         * Uses DesImgItem from the stayStore model package rather than ImageItem, so image
         * handling differs from OffstoreBaseInfoItem.
         */
        @SerializedName("images")
        private List<DesImgItem> images;
        /**
         * Kept as a string here, unlike the double score in OffstoreBaseInfoItem.
         */
        @SerializedName("score")
        private String score;
        /**
         * Primitive, so a missing distance reads as 0.0.
         */
        @SerializedName("distance")
        private double distance;
        @SerializedName("comment")
        private String comment;
        @SerializedName("trade")
        private String trade;
        @SerializedName("worktime_str")
        private String worktime_str;
        @SerializedName("imid")
        private String imid;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public List<DesImgItem> getImages() {
            return images;
        }

        public void setImages(List<DesImgItem> images) {
            this.images = images;
        }

        public String getSc_name() {
            return sc_name;
        }

        public void setSc_name(String sc_name) {
            this.sc_name = sc_name;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getContacts_name() {
            return contacts_name;
        }

        public void setContacts_name(String contacts_name) {
            this.contacts_name = contacts_name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getContacts_phone() {
            return contacts_phone;
        }

        public void setContacts_phone(String contacts_phone) {
            this.contacts_phone = contacts_phone;
        }

        public String getContacts_wx() {
            return contacts_wx;
        }

        public void setContacts_wx(String contacts_wx) {
            this.contacts_wx = contacts_wx;
        }

        public String getContacts_tel() {
            return contacts_tel;
        }

        public void setContacts_tel(String contacts_tel) {
            this.contacts_tel = contacts_tel;
        }

        public String getContacts_qq() {
            return contacts_qq;
        }

        public void setContacts_qq(String contacts_qq) {
            this.contacts_qq = contacts_qq;
        }

        public int getIs_favored() {
            return is_favored;
        }

        public void setIs_favored(int is_favored) {
            this.is_favored = is_favored;
        }

        public String getWorktime() {
            return worktime;
        }

        public void setWorktime(String worktime) {
            this.worktime = worktime;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        /**
         * From here down, each field has a getter but no setter.
         */
        public String getScore() {
            return score;
        }

        public double getDistance() {
            return distance;
        }

        public String getComment() {
            return comment;
        }

        public String getTrade() {
            return trade;
        }

        public String getWorktime_str() {
            return worktime_str;
        }

        public String getImid() {
            return imid;
        }
    }
}
