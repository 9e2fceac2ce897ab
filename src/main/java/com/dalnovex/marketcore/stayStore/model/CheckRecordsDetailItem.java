/*
 * Holds one store join record in detail as Gson reads it: path at the top level and the store
 * itself in info. The avatar and image names found inside info are read with path put in front of
 * them. Every field is read-only and stays null when its key is absent.
 */
package com.dalnovex.marketcore.stayStore.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.AvatarItem;
import com.dalnovex.marketcore.entity.common.ImageItem;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

/**
 * One store join record in full. path is the prefix of the avatar and image names.
 */
public class CheckRecordsDetailItem extends BaseEntity {
    @SerializedName("path")
    private String path;
    /**
     * info is null when the reply carries no info key, so getInfo().getName() would then throw
     * NullPointerException.
     */
    @SerializedName("info")
    private RecordCheckStoreItemInfo info;

    public String getPath() {
        return path;
    }

    public RecordCheckStoreItemInfo getInfo() {
        return info;
    }

    /**
     * The store as it was entered. Every scalar is kept as the text the server sends.
     */
    public static class RecordCheckStoreItemInfo extends BaseEntity {
        @SerializedName("name")
        private String name;
        @SerializedName("sc_name")
        private String sc_name;
        /**
         * sc_pid and sc_id arrive as text like the other ids here, so matching them against an int
         * id needs Integer.parseInt first, which throws if the text is not a number.
         */
        @SerializedName("sc_pid")
        private String sc_pid;
        @SerializedName("sc_id")
        private String sc_id;
        @SerializedName("area_info")
        private String area_info;
        @SerializedName("province_id")
        private String province_id;
        @SerializedName("city_id")
        private String city_id;
        @SerializedName("area_id")
        private String area_id;
        @SerializedName("contacts_name")
        private String contacts_name;
        @SerializedName("contacts_phone")
        private String contacts_phone;
        /**
         * contacts_wx and contacts_qq are kept as text like the phone, and are null when their
         * keys are absent.
         */
        @SerializedName("contacts_wx")
        private String contacts_wx;
        @SerializedName("contacts_qq")
        private String contacts_qq;
        @SerializedName("description")
        private String description;
        /**
         * lat and lng are Strings here while DetailAddressItem keeps them as double, so moving a
         * point between the two needs Double.parseDouble, which throws NumberFormatException on
         * text that is not a number.
         */
        @SerializedName("lat")
        private String lat;
        @SerializedName("lng")
        private String lng;
        @SerializedName("address")
        private String address;
        @SerializedName("locate_floor")
        private String locate_floor;
        @SerializedName("locate_door")
        private String locate_door;
        /**
         * avatar is a single AvatarItem while images is a list; both name files relative to path.
         */
        @SerializedName("avatar")
        private AvatarItem avatar;
        @SerializedName("images")
        private ArrayList<ImageItem> images;

        public String getName() {
            return name;
        }

        public String getSc_name() {
            return sc_name;
        }

        public String getSc_pid() {
            return sc_pid;
        }

        public String getSc_id() {
            return sc_id;
        }

        public String getArea_info() {
            return area_info;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getContacts_name() {
            return contacts_name;
        }

        public String getContacts_phone() {
            return contacts_phone;
        }

        public String getContacts_wx() {
            return contacts_wx;
        }

        public String getContacts_qq() {
            return contacts_qq;
        }

        public String getDescription() {
            return description;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getAddress() {
            return address;
        }

        public String getLocate_floor() {
            return locate_floor;
        }

        public String getLocate_door() {
            return locate_door;
        }

        public AvatarItem getAvatar() {
            return avatar;
        }

        /**
         * Returns the list itself, not a copy, so changes made through it show in this record; it
         * is null when images is absent.
         */
        public ArrayList<ImageItem> getImages() {
            return images;
        }
    }
}
