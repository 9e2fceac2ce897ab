package com.dalnovex.marketcore.offstore.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

/**
 * The offline stores around a point. icon_path prefixes the class icons of each store.
 */
public class OffstoreMapModel extends BaseEntity {
    @SerializedName("icon_path")
    private String icon_path;
    @SerializedName("list")
    private ArrayList<LocalShopMapItem> list;

    public String getIcon_path() {
        return icon_path;
    }

    public ArrayList<LocalShopMapItem> getList() {
        return list;
    }

    /**
     * One store on the map: where it is and its class icon and pressed icon.
     */
    public static class LocalShopMapItem extends BaseEntity {
        @SerializedName("name")
        private String name;
        @SerializedName("lat")
        private String lat;
        @SerializedName("lng")
        private String lng;
        @SerializedName("sc_icon")
        private String sc_icon;
        @SerializedName("sc_picon")
        private String sc_picon;

        public String getName() {
            return name;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getSc_icon() {
            return sc_icon;
        }

        public String getSc_picon() {
            return sc_picon;
        }
    }
}
