/*
 * Gson model of the head of a store page. The outer object holds only the nested store_info
 * object, and each field of StorePageHeaderInfoData comes from the reply key named beside it, read
 * back through getters that change nothing.
 */
package com.dalnovex.marketcore.storeHomePage.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

/**
 * The head of a store's page: the store_info object of the reply.
 */
public class StorePageHeaderInfo extends BaseEntity {
    /**
     * Null when the reply has no store_info key, so a caller of getStoreInfo must check before
     * reading the store's fields.
     */
    @SerializedName("store_info")
    private StorePageHeaderInfoData storeInfo;

    public StorePageHeaderInfoData getStoreInfo() {
        return storeInfo;
    }

    /**
     * The store: its name, pictures, phone, and whether the user collects it and how many do.
     */
    public static class StorePageHeaderInfoData extends BaseEntity {
        @SerializedName("store_id")
        private String store_id;
        @SerializedName("store_name")
        private String store_name;
        /**
         * Gson sets this from a JSON boolean, and it stays false when the key is absent.
         */
        @SerializedName("is_favorate")
        private boolean is_favorate;
        /**
         * The count of collectors as an int, left at 0 when the key is absent.
         */
        @SerializedName("store_collect")
        private int store_collect;
        @SerializedName("mb_title_img")
        private String mb_title_img;
        @SerializedName("store_avatar")
        private String store_avatar;
        @SerializedName("store_phone")
        private String store_phone;

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public boolean getIs_favorate() {
            return is_favorate;
        }

        public int getStore_collect() {
            return store_collect;
        }

        public String getMb_title_img() {
            return mb_title_img;
        }

        public String getStore_avatar() {
            return store_avatar;
        }

        public String getStore_phone() {
            return store_phone;
        }
    }
}
