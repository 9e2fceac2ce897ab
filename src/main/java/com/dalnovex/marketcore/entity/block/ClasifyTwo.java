/*
 * Models a two-level JSON tree: the outer "data" key holds one object, and that object's own
 * "data" key holds a list of action entities.
 */
package com.dalnovex.marketcore.entity.block;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseActionEntity;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class ClasifyTwo extends BaseEntity {

    /**
     * Null when the outer "data" key is absent, so check it before calling getData() on it.
     */
    @SerializedName("data")
    private ClasifyTwoItemData data;

    public ClasifyTwoItemData getData() {
        return data;
    }

    public void setData(ClasifyTwoItemData data) {
        this.data = data;
    }

    /**
     * The inner "data" array is read into BaseActionEntity elements.
     */
    public class ClasifyTwoItemData extends BaseEntity {
        @SerializedName("data")
        private ArrayList<BaseActionEntity> data;

        public ArrayList<BaseActionEntity> getData() {
            return data;
        }

        public void setData(ArrayList<BaseActionEntity> data) {
            this.data = data;
        }
    }

}
