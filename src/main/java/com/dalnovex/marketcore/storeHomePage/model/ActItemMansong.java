/*
 * Holds a store's spend-and-save offer as Gson reads it: a name, a start and end, and the list of
 * rules, each pairing a spend with an amount off.
 */
package com.dalnovex.marketcore.storeHomePage.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * A store's spend-and-save offer: its rules and its start and end as unix seconds.
 */
public class ActItemMansong implements IEntity {
    @SerializedName("mansong_name")
    private String mansong_name;
    /**
     * Start and end are unix seconds kept as text, so they need Long.parseLong and a multiply by
     * 1000 before they fit a millisecond clock.
     */
    @SerializedName("start_time")
    private String start_time;
    @SerializedName("end_time")
    private String end_time;
    @SerializedName("rules")
    private ArrayList<ActMansongRules> rules;

    /**
     * The getter is named getManson_name but returns mansong_name.
     */
    public String getManson_name() {
        return mansong_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public ArrayList<ActMansongRules> getRules() {
        return rules;
    }

    /**
     * Spend price in one order, get discount off.
     */
    public static class ActMansongRules implements IEntity {
        @SerializedName("price")
        private String price;
        @SerializedName("discount")
        private String discount;

        public String getPrice() {
            return price;
        }

        public String getDiscount() {
            return discount;
        }
    }
}
