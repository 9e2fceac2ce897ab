/*
 * Carries a store's time-limited discount as Gson reads it: name, explanation, and start and end
 * already written as text.
 */
package com.dalnovex.marketcore.storeHomePage.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * A time-limited discount of a store, with its times as readable text.
 */
public class ActItemXianShi implements IEntity {
    @SerializedName("xianshi_name")
    private String xianshi_name;
    @SerializedName("xianshi_explain")
    private String xianshi_explain;
    /**
     * Unlike the unix seconds of ActItemMansong, these times are meant to be shown as they are and
     * are not parsed here.
     */
    @SerializedName("start_time_text")
    private String start_time_text;
    @SerializedName("end_time_text")
    private String end_time_text;

    public String getXianshi_name() {
        return xianshi_name;
    }

    public String getXianshi_explain() {
        return xianshi_explain;
    }

    public String getStart_time_text() {
        return start_time_text;
    }

    public String getEnd_time_text() {
        return end_time_text;
    }
}
