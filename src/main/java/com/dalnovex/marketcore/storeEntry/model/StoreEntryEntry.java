package com.dalnovex.marketcore.storeEntry.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

/**
 * The result of sending the entry's base info: code 0 means done, message says what happened,
 * state and type are where the entry now stands and which form it used.
 */
public class StoreEntryEntry extends BaseMsgEntity {
    @SerializedName("state")
    private int state;
    @SerializedName("type")
    private int type;

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }
}
