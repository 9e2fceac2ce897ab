/*
 * Gson maps a JSON object onto three integer cost values of a store join configuration.
 * StoreJoinConfigInfo embeds it under the charge_list key, and callers read and write each value
 * through its getter and setter.
 */
package com.dalnovex.marketcore.storeEntry.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * All three fields are primitive ints, so a key missing from the JSON leaves that value at 0
 * rather than null, and callers cannot tell "absent" from "zero".
 */
public class ChargeInfo implements IEntity {

    @SerializedName("joinin_type")
    private int joinin_type;
    @SerializedName("bail_cost")
    private int bail_cost;
    @SerializedName("service_cost")
    private int service_cost;


    public int getJoinin_type() {
        return joinin_type;
    }

    public void setJoinin_type(int joinin_type) {
        this.joinin_type = joinin_type;
    }

    public int getBail_cost() {
        return bail_cost;
    }

    public void setBail_cost(int bail_cost) {
        this.bail_cost = bail_cost;
    }

    public int getService_cost() {
        return service_cost;
    }

    public void setService_cost(int service_cost) {
        this.service_cost = service_cost;
    }
}
