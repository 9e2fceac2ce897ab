/*
 * Gson model of one page of wealth records. The reply's data array becomes a list of
 * RecordsModelItem, each filled by reflection from the keys named on its fields and only read
 * through getters.
 */
package com.dalnovex.marketcore.wealthCenter.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * Reply to mc/notes: one page of wealth records; hasmore tells whether another page follows.
 */
public class RecordsModel extends BaseEntity {
    /**
     * Null when the reply has no data key; getData returns this list itself, so appending to it
     * changes the model.
     */
    @SerializedName("data")
    private ArrayList<RecordsModelItem> data;

    public ArrayList<RecordsModelItem> getData() {
        return data;
    }

    /**
     * One record. type 1 to 4 names the currency; state is display text.
     */
    public static class RecordsModelItem implements IEntity {
        @SerializedName("name")
        private String name;
        /**
         * amount and addtime stay the reply's strings, so sums or date sorts need parsing first.
         */
        @SerializedName("amount")
        private String amount;
        @SerializedName("addtime")
        private String addtime;
        @SerializedName("sn")
        private String sn;
        /**
         * An absent type key leaves 0, outside the 1 to 4 range.
         */
        @SerializedName("type")
        private int type;
        @SerializedName("state")
        private String state;

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getSn() {
            return sn;
        }

        public int getType() {
            return type;
        }

        public String getState() {
            return state;
        }
    }
}
