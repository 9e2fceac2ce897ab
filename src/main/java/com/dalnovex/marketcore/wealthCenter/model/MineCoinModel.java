/*
 * Holds a parsed list response of MineCoinModelItem entries under a type string, with Gson
 * @SerializedName binding each field to its JSON key. Items are non-static inner classes, so each
 * belongs to an enclosing MineCoinModel. getData returns the stored list itself rather than a
 * copy.
 */
package com.dalnovex.marketcore.wealthCenter.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.List;

public class MineCoinModel extends BaseEntity {
    @SerializedName("type")
    private String type;
    /**
     * This is null when the JSON lacks a data key.
     */
    @SerializedName("data")
    private List<MineCoinModelItem> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<MineCoinModelItem> getData() {
        return data;
    }

    public void setData(List<MineCoinModelItem> data) {
        this.data = data;
    }

    public class MineCoinModelItem extends BaseEntity {

        @SerializedName("name")
        private String name;

        @SerializedName("value")
        private String value;

        /**
         * class_rate and code are ints, so a missing JSON key reads as 0 and a decimal value in
         * the JSON fails to parse.
         */
        @SerializedName("class_rate")
        private int class_rate;

        /**
         * freezed, value and daily stay Strings, unlike the int fields, so callers must parse them
         * themselves.
         */
        @SerializedName("freezed")
        private String freezed;

        @SerializedName("code")
        private int code;

        @SerializedName("daily")
        private String daily;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getClass_rate() {
            return class_rate;
        }

        public void setClass_rate(int class_rate) {
            this.class_rate = class_rate;
        }

        public String getFreezed() {
            return freezed;
        }

        public void setFreezed(String freezed) {
            this.freezed = freezed;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getDaily() {
            return daily;
        }

        public void setDaily(String daily) {
            this.daily = daily;
        }
    }
}
